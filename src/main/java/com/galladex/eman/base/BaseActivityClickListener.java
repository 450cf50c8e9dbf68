/*
 * Routes clicks on a BaseActivity by view id. The error or empty layout retries loading, the
 * get-code view asks the presenter to send an SMS code, and the start button asks it to log in.
 * Both requests must first pass checkPhoneNumber, and each shows the progress bar before it is
 * sent.
 */
package com.galladex.eman.base;

import android.view.View;

import com.galladex.eman.R;

/**
 * 重试、获取验证码、登录按钮的点击处理
 */
class BaseActivityClickListener implements View.OnClickListener {

    final BaseActivity activity;

    BaseActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_and_empty_layout:
                activity.onRetryLoadData();
                break;
            case R.id.tv_load_getcode:
                if (activity.checkPhoneNumber(1)) {
                    // Resets the countdown field to 120 before the request.
                    // BaseActivityCountdownTask lowers this field by one on each run.
                    activity.time = 120;
                    activity.showProgressBar(true);
                    // The activity is passed twice: once as the view that receives the callbacks
                    // and once as the Context.
                    activity.basePresenter.sendCode(activity, activity, activity.etloadPhonenumber.getText().toString().trim());
                }
                break;
            case R.id.bt_start_use:
                if (activity.checkPhoneNumber(2)) {//再次校验手机号
                    activity.showProgressBar(true);
                    activity.basePresenter.login(activity, activity, activity.etloadPhonenumber.getText().toString().trim(), activity.etLoadCode.getText().toString().trim());
                }
                break;
        }
    }
}
