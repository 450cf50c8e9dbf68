/*
 * Logs a crash report on its own thread: the exception and device text are fixed when the thread
 * is built, while the user, time and version fields are read from the CrashHandler when run
 * executes.
 */
package com.galladex.eman.utils;

class CrashLogThread extends Thread {
    final String exceptionInfo;
    final String deviceInfo;
    final CrashHandler crashHandler;

    CrashLogThread(CrashHandler handler, String exceptionInfo, String deviceInfo) {
        this.crashHandler = handler;
        this.exceptionInfo = exceptionInfo;
        this.deviceInfo = deviceInfo;
    }

    public void run() {
        // All five lines share one tag, so the report can be filtered as a group.
        LogUtils.e("lv", "异常用户：" + this.crashHandler.userNumber);
        LogUtils.e("lv", "异常发生时间：" + this.crashHandler.exTime);
        LogUtils.e("lv", "异常信息：" + this.exceptionInfo);
        LogUtils.e("lv", "异常设备：" + this.deviceInfo);
        LogUtils.e("lv", "当前版本信息versionName:" + this.crashHandler.versionName + "  versionCode:" + this.crashHandler.versionCode);
    }
}
