package com.galladex.eman.models.deposit;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.rnauthentication.RNAuthenticationActivity;

/**
 * A second dialog button that opens the real-name authentication screen, with the same behaviour
 * as the first.
 */
class DepositStartAuthClickListener2 implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositStartAuthClickListener2(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The deposit activity stays underneath, so returning from authentication lands back on
        // it.
        Intent intent = new Intent(activity, RNAuthenticationActivity.class);
        activity.startActivity(intent);
    }
}
