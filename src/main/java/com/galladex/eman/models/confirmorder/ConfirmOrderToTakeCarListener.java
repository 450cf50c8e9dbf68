/*
 * Dialog button listener that starts TakeCarActivity from ConfirmOrderActivity without finishing
 * it, so the confirm-order screen stays beneath the new one.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.takecar.TakeCarActivity;

class ConfirmOrderToTakeCarListener implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderToTakeCarListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, TakeCarActivity.class);
        activity.startActivity(intent);
    }
}
