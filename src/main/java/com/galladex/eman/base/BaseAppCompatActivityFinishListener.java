/*
 * Closes the given compat activity when the view it is attached to is clicked, whichever view that
 * is.
 */
package com.galladex.eman.base;

import android.view.View;

/**
 * 点击后关闭页面
 */
class BaseAppCompatActivityFinishListener implements View.OnClickListener{

    final BaseAppCompatActivity activity;

    BaseAppCompatActivityFinishListener(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
