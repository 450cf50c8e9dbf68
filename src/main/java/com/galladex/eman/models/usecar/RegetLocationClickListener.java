/*
 * Dialog button listener that asks MainActivity to fetch the device location again, whichever
 * button index it receives.
 */
package com.galladex.eman.models.usecar;

import android.content.DialogInterface;

class RegetLocationClickListener implements DialogInterface.OnClickListener{
    final MainActivity activity;
    RegetLocationClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.reGetLocation();
    }
}
