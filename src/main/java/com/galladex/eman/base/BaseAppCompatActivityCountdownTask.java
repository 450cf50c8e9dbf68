/*
 * Each run lowers the compat activity's time by one and shows it in seconds on the get-code view.
 * It then either stops or reposts itself on the activity's handler one second later.
 */
package com.galladex.eman.base;

/**
 * 验证码按钮的倒计时，每秒执行一次
 */
class BaseAppCompatActivityCountdownTask implements Runnable{

    final BaseAppCompatActivity activity;

    BaseAppCompatActivityCountdownTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.time--;
        activity.tvLoadGetcode.setText(activity.time + "s");
        // Starting from 120, the label shows 119s, 118s and so on. The 120th run reaches 0, which
        // makes the view clickable again and shows the retry label.
        if (activity.time == 0) {
            activity.handler.removeCallbacks(this);
            activity.tvLoadGetcode.setClickable(true);
            activity.tvLoadGetcode.setText("重新获取");
        } else {
            activity.handler.postDelayed(this, 1000);
        }
    }
}
