/*
 * Cancel listener for a dialog whose onCancel body is empty, so cancelling triggers no further
 * action in the activity.
 */
package com.galladex.eman.models.returncar;

import android.content.DialogInterface;

/**
 * 对话框取消回调
 */
class DialogIgnoreCancelListener implements DialogInterface.OnCancelListener {
    final ReturnCarActivity activity;

    DialogIgnoreCancelListener(ReturnCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
