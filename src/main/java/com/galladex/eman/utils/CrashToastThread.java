/*
 * Shows a short crash notice as a toast from a worker thread.
 */
package com.galladex.eman.utils;

import android.os.Looper;
import android.widget.Toast;

/**
 * 程序奔溃 弹框提示
 *
 */
class CrashToastThread extends Thread {
    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler handler) {
        this.crashHandler = handler;
    }

    public void run() {
        // A Toast needs a Looper on this thread, and loop keeps the thread running so the toast
        // can appear.
        Looper.prepare();
        Toast.makeText(this.crashHandler.mContext, "程序异常，即将退出应用!", Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
