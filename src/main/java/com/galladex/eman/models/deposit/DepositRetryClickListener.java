package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

/**
 * Retry button listener that currently takes no action, so pressing it only closes the dialog.
 */
class DepositRetryClickListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositRetryClickListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
