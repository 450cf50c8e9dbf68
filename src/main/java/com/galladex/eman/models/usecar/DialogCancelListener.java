/*
 * Cancel listener for MainActivity dialogs. Cancelling triggers no action at all.
 */
package com.galladex.eman.models.usecar;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener{
    final MainActivity activity;
    DialogCancelListener(MainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }
}
