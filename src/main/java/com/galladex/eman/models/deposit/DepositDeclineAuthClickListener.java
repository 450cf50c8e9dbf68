package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

/**
 * Cancel button listener that currently takes no action, so pressing it only closes the dialog.
 */
class DepositDeclineAuthClickListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositDeclineAuthClickListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    /**
     * Declining leaves the deposit screen as it was, and no request or screen change follows.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
