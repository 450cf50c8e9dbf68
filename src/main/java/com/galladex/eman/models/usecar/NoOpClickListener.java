/*
 * Dialog button listener that does nothing. It is used where a button only has to close the
 * dialog.
 */
package com.galladex.eman.models.usecar;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener{

    final MainActivity activity;
    NoOpClickListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
