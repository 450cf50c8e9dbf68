/*
 * Cancel listener for a DepositActivity dialog; onCancel is empty, so cancelling causes no extra
 * work.
 */
package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

class DepositExitCancelListener implements DialogInterface.OnCancelListener {

    final DepositActivity activity;

    DepositExitCancelListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
