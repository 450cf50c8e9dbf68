/*
 * Cancel listener for the open-door confirmation dialog. Its body is empty, so cancelling the
 * dialog takes no action.
 */
package com.galladex.eman.models.takecar;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnCancelListener {

    final TakeCarActivity activity;

    DismissListener(TakeCarActivity activity){
        this.activity = activity;
    }
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
