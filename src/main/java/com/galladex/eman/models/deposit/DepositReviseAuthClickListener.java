package com.galladex.eman.models.deposit;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.rnauthentication.RNAuthenticationActivity;

/**
 * Dialog button that opens the real-name authentication screen so a user whose review failed can
 * revise the details.
 */
class DepositReviseAuthClickListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositReviseAuthClickListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    /**
     * Ignores which button fired it and does not dismiss the dialog itself; it only starts a new
     * screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The deposit activity stays underneath, so returning from authentication lands back on
        // it.
        Intent intent = new Intent(activity, RNAuthenticationActivity.class);
        activity.startActivity(intent);
    }
}
