package com.galladex.eman.models.deposit;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.rnauthentication.RNAuthenticationActivity;

/**
 * Dialog button that sends the user to real-name authentication. It is used when an unverified
 * user taps recharge.
 */
class DepositStartAuthClickListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositStartAuthClickListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity doubles as the Context for the Intent. The deposit screen stays on the back
        // stack underneath.
        Intent intent = new Intent(activity, RNAuthenticationActivity.class);
        activity.startActivity(intent);
    }
}
