/*
 * Dialog button listener that opens RNAuthenticationActivity from ConfirmOrderActivity.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.rnauthentication.RNAuthenticationActivity;

class ConfirmOrderToAuthenticationListener implements DialogInterface.OnClickListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderToAuthenticationListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //去认证
        Intent intent = new Intent(activity, RNAuthenticationActivity.class);
        // The confirm-order activity is not finished here, so it stays on the back stack under the
        // authentication screen.
        activity.startActivity(intent);
    }
}
