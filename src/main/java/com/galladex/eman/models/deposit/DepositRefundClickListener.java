/*
 * Dialog button that shows the progress bar and asks the activity's presenter to submit a deposit
 * refund. The outcome arrives through RefundCallback.
 */
package com.galladex.eman.models.deposit;

import android.content.DialogInterface;

class DepositRefundClickListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositRefundClickListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showProgressBar(true);
        activity.presenter.submitRefund();
    }
}
