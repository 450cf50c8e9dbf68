/*
 * Application-wide handler for uncaught exceptions. After init installs the single instance as the
 * default handler, a crash records its time, starts a toast thread, gathers user, device and
 * version details and hands them to a log thread. It then waits two seconds before finishing all
 * activities and killing the process. Both threads receive this instance, whose fields hold the
 * crash time, user number and version.
 */
package com.galladex.eman.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galladex.eman.application.LeTravelApplication;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 捕获并处理全局异常的类
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Set by init; collectionException needs it, so init must run before any crash reaches this
     * handler.
     */
    Context mContext;
    String userNumber;
    String exTime;
    String versionCode;
    String versionName;

    /**
     * The handler in place before init; used only when the throwable is null.
     */
    private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;
    private static CrashHandler crashHandler = null;

    private CrashHandler() {

    }

    /**
     * 单例模式
     *
     * @return
     */
    public static CrashHandler getInatance() {
        if (crashHandler == null) {
            crashHandler = new CrashHandler();
        }
        return crashHandler;
    }

    /**
     * 初始化方法
     *
     * @param context
     */
    public void init(Context context) {
        this.mContext = context;
        // Keep the previous handler before replacing it, so it stays reachable.
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当异常出现时调用
     *
     * @param t 发生异常的线程
     * @param e 异常类
     */
    public void uncaughtException(Thread t, Throwable e) {
        if (e == null) {
            mDefaultUncaughtExceptionHandler.uncaughtException(t, e);
        } else {
            LogUtils.e("lv", "异常发生了");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss");
            long time = System.currentTimeMillis();
            Date date = new Date(time);
            exTime = simpleDateFormat.format(date);

            CrashToastThread crashToastThread = new CrashToastThread(CrashHandler.this);
            crashToastThread.start();
            // Starts the log thread after the toast thread has been started.
            collectionException(e);
            try {
                // The two-second pause lets both threads run before the process is killed, which
                // would stop them.
                Thread.sleep(2 * 1000);
                LeTravelApplication.getInstance().finishAllActivities();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * 获取必要信息
     * @param e
     */
    private void collectionException(Throwable e) {
        userNumber = LeTravelApplication.getSharePreferenceUtils(mContext).getUserNumber();
        String errorInfo = e.getMessage();
        String phoneInfo = android.os.Build.PRODUCT + "--" + android.os.Build.DEVICE + "--" + android.os.Build.MODEL + "--"
                + Build.VERSION.SDK_INT + "--" + Build.FINGERPRINT + "--" + android.os.Build.CPU_ABI;
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // If the lookup fails, versionName and versionCode keep whatever they held, which is
            // null on a first crash.
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        if (packageInfo != null) {
            // A missing version name is stored as the text "null".
            versionName = packageInfo.versionName != null ? packageInfo.versionName : "null";
            versionCode = packageInfo.versionCode + "";
        }
        CrashLogThread crashLogThread = new CrashLogThread(CrashHandler.this, errorInfo,phoneInfo);
        crashLogThread.start();
    }



    /**
     * 获取手机各种信息
     * @return
     */
    private String getMobileInfo() {
        // Lists every declared Build field as name=value on its own line through reflection; the
        // first exception, such as from a null value, ends the loop and returns what was built so
        // far.
        StringBuffer sb = new StringBuffer();
        try {
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                sb.append(field.getName() + "=" + field.get(null).toString());
                sb.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


}
