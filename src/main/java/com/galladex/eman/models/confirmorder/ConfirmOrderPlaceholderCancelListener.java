package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;

/**
 * Cancelling the dialog leaves the activity unchanged.
 */
class ConfirmOrderPlaceholderCancelListener implements DialogInterface.OnCancelListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderPlaceholderCancelListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
