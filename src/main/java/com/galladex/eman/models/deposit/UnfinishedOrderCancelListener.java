/*
 * Cancel listener for a DepositActivity dialog; onCancel has an empty body, so cancelling only
 * closes that dialog.
 */
package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

class UnfinishedOrderCancelListener implements DialogInterface.OnCancelListener {

    final DepositActivity activity;

    UnfinishedOrderCancelListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
