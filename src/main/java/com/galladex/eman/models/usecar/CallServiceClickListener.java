/*
 * Dialog button listener that asks MainActivity to call the fixed service phone number, whichever
 * button index it receives.
 */
package com.galladex.eman.models.usecar;

import android.content.DialogInterface;

class CallServiceClickListener implements DialogInterface.OnClickListener{
    final MainActivity activity;
    CallServiceClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.callPhone("400-555-0100");
    }
}
