/*
 * Handler tied to MainActivity that clears the static backPressed flag when it receives a message
 * whose what is 0. Any other message code is ignored.
 */
package com.galladex.eman.models.usecar;

import android.os.Handler;
import android.os.Message;

class ActivityHandler extends Handler{
    final MainActivity activity;
    ActivityHandler(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // The flag is static on MainActivity, so this reset is seen by every reader of it,
                // whichever activity instance this handler holds.
                MainActivity.backPressed = false;
                break;
        }
    }
}
