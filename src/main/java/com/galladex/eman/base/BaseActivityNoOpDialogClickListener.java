/*
 * A dialog button handler with an empty body, so pressing a button that uses it runs nothing
 * beyond what the dialog itself does on a click.
 */
package com.galladex.eman.base;

import android.content.DialogInterface;

/**
 * 对话框按钮的空回调
 */
class BaseActivityNoOpDialogClickListener implements DialogInterface.OnClickListener{

    final BaseActivity activity;

    BaseActivityNoOpDialogClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        /*空的无操作*/
    }
}
