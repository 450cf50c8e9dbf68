package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

/**
 * Confirm button listener with no action, so confirming only closes the dialog.
 */
class DepositConfirmNoopListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositConfirmNoopListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
