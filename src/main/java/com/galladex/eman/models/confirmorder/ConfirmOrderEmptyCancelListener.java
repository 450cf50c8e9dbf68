package com.galladex.eman.models.confirmorder;

import android.content.DialogInterface;

/**
 * Cancelling only closes the dialog; it changes no state in the activity.
 */
class ConfirmOrderEmptyCancelListener implements DialogInterface.OnCancelListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderEmptyCancelListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
