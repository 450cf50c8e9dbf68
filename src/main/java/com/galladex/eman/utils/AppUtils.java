/*
 * Looks up a process name by pid through the ActivityManager, reached via the application
 * instance.
 */
package com.galladex.eman.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.galladex.eman.application.LeTravelApplication;

import java.util.List;

/**
 * 获取app的属性工具类，优先直接在此封装
 */
public class AppUtils {

    /**
     * 根据pid获取进程名称
     *
     * @param pid 进程号
     * @return 进程名称，找不到返回null
     */
    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) LeTravelApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The list may be null when no processes are running; that case, like a pid with no match,
        // returns null. The first matching entry wins.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }


}
