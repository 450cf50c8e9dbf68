/*
 * Cancel listener bound to a ConfirmOrderActivity whose onCancel body is empty, so cancelling the
 * supplement dialog runs no further code.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;

class SupplementDialogIgnoreCancelListener implements DialogInterface.OnCancelListener {

    final ConfirmOrderActivity activity;

    SupplementDialogIgnoreCancelListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
