/*
 * Clears PayOrderActivity's static exitConfirmed flag on every message it receives, whatever its
 * what code; because the flag is static, it is shared by all PayOrderActivity instances.
 */
package com.galladex.eman.models.returncar;

import android.os.Handler;
import android.os.Message;

class PayFlagResetHandler extends Handler {
    final PayOrderActivity activity;

    PayFlagResetHandler(PayOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        PayOrderActivity.exitConfirmed = false;
    }
}
