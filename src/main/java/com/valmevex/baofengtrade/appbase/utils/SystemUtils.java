/*
 * Checks whether a process with an exact name is among the running app processes reported by
 * ActivityManager; a null list counts as not running.
 */
package com.valmevex.baofengtrade.appbase.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    /**
     * 判断名为 processName 的进程是否在运行
     */
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The match is exact and case-sensitive, and the loop stops at the first hit.
            if (processName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
