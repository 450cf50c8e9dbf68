/*
 * Dialog button listener that sends the user from ConfirmOrderActivity to DepositActivity.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.deposit.DepositActivity;

class ConfirmOrderToDepositListener implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderToDepositListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //去交押金
        Intent intent = new Intent(activity, DepositActivity.class);
        activity.startActivity(intent);
        // Unlike the authentication and take-car listeners, this one finishes the confirm-order
        // activity, so going back does not return to it.
        activity.finish();
    }
}
