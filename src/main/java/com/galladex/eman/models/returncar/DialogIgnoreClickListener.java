/*
 * Button listener for a dialog whose onClick body is empty, so pressing the button leaves the
 * activity's state unchanged.
 */
package com.galladex.eman.models.returncar;

import android.content.DialogInterface;

/**
 * 对话框忽略按钮
 */
class DialogIgnoreClickListener implements DialogInterface.OnClickListener {
    final ReturnCarActivity activity;

    DialogIgnoreClickListener(ReturnCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
