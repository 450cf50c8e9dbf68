/*
 * Positive button of DepositActivity's unfinished-orders dialog. It opens the order record list on
 * top of the deposit screen, which is not finished and stays underneath.
 */
package com.galladex.eman.models.deposit;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.orderrecord.OrdersRecordActivity;

class UnfinishedOrderListener implements DialogInterface.OnClickListener {
    final DepositActivity activity;

    UnfinishedOrderListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, OrdersRecordActivity.class);
        activity.startActivity(intent);
    }
}
