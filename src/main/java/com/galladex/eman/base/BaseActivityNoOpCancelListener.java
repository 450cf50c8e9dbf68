/*
 * A dialog cancel handler with an empty body, so cancelling a dialog that uses it runs nothing
 * beyond the dialog's own closing.
 */
package com.galladex.eman.base;

import android.content.DialogInterface;

/**
 * 对话框取消的空回调
 */
class BaseActivityNoOpCancelListener implements DialogInterface.OnCancelListener{

    final BaseActivity activity;

    BaseActivityNoOpCancelListener( BaseActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
