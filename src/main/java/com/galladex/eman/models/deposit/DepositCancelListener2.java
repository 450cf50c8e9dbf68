package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

/**
 * Cancel listener for a deposit dialog that takes no action when the dialog is cancelled.
 */
class DepositCancelListener2 implements DialogInterface.OnCancelListener {

    final DepositActivity activity;

    DepositCancelListener2(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
