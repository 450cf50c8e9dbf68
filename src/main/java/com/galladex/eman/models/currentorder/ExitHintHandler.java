/*
 * When handleBackPress's delayed message arrives, clears the shared exitConfirmed flag, so the
 * next back press warns again instead of exiting.
 */
package com.galladex.eman.models.currentorder;

import android.os.Handler;
import android.os.Message;

class ExitHintHandler extends Handler {
    final CurrentOrderActivity activity;

    ExitHintHandler(CurrentOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CurrentOrderActivity.exitConfirmed = false;
    }
}
