/*
 * Cancel listener bound to a ConfirmOrderActivity whose onCancel body is empty, so cancelling the
 * reserve dialog runs no further code.
 */
package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;

class ReserveDialogIgnoreCancelListener implements DialogInterface.OnCancelListener {

    final ConfirmOrderActivity activity;

    ReserveDialogIgnoreCancelListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
