/*
 * Handler bound to the looper of the thread that creates it; every message it handles clears
 * ReturnCarSuccessActivity's static backPressed flag, whatever the message contains.
 */
package com.galladex.eman.models.returncar;

import android.os.Handler;
import android.os.Message;

/*
* 重置返回键标志
*/
class ReturnCarSuccessHandler extends Handler {
    final ReturnCarSuccessActivity activity;

    ReturnCarSuccessHandler(ReturnCarSuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        ReturnCarSuccessActivity.backPressed = false;
    }
}
