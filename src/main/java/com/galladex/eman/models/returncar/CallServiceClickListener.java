/*
 * Dialog button listener that asks the held ReturnCarActivity to dial a fixed service number
 * whenever the button is pressed.
 */
package com.galladex.eman.models.returncar;

import android.content.DialogInterface;

/**
 * 对话框确定按钮，拨打电话
 */
class CallServiceClickListener implements DialogInterface.OnClickListener {

    final ReturnCarActivity activity;

    CallServiceClickListener(ReturnCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.callPhone("400-000-0000");
    }
}
