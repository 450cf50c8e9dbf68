package com.galladex.eman.models.deposit;

import android.content.DialogInterface;
import android.content.Intent;

import com.galladex.eman.models.rnauthentication.RNAuthenticationActivity;

/**
 * Dialog button that opens the real-name authentication screen to add the missing hand-held ID
 * photo.
 */
class DepositCompleteAuthClickListener implements DialogInterface.OnClickListener {

    final DepositActivity activity;

    DepositCompleteAuthClickListener(DepositActivity depositActivity) {
        this.activity = depositActivity;
    }

    /**
     * The value of which is ignored, so any button using this listener opens the same screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity serves as the Context, and the deposit screen remains on the back stack.
        Intent intent = new Intent(activity, RNAuthenticationActivity.class);
        // This listener does not dismiss the dialog itself.
        activity.startActivity(intent);
    }
}
