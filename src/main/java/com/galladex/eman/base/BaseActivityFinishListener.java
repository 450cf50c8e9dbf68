/*
 * Closes the given activity when the view it is attached to is clicked, whichever view that is.
 */
package com.galladex.eman.base;

import android.view.View;

/**
 * 点击后关闭页面
 */
class BaseActivityFinishListener implements View.OnClickListener{

    final BaseActivity activity;

    BaseActivityFinishListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
