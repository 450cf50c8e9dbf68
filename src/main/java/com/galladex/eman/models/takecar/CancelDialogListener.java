/*
 * Click handler for the cancel button of the open-door confirmation. Its body is empty, so
 * choosing it sends no request.
 */
package com.galladex.eman.models.takecar;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final TakeCarActivity activity;

    CancelDialogListener(TakeCarActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
