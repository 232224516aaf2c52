/*
 * Builds a plain-text device summary from android.os.Build values, one KEY=value pair per line
 * joined by \n with no trailing newline; the values stay fixed for the process, so repeated calls
 * return the same text.
 */
package com.valmevex.baofengtrade.appbase.crush;

import android.os.Build;

import androidx.annotation.NonNull;

public final class DevicesCollector {

    private DevicesCollector() {
    }

    /**
     * 设备信息：品牌、型号、系统版本
     */
    @NonNull
    public static String collectDeviceInfo() {
        return "BRAND=" + Build.BRAND + "\n"
                + "MANUFACTURER=" + Build.MANUFACTURER + "\n"
                + "MODEL=" + Build.MODEL + "\n"
                + "DEVICE=" + Build.DEVICE + "\n"
                + "FINGERPRINT=" + Build.FINGERPRINT + "\n"
                + "VERSION.RELEASE=" + Build.VERSION.RELEASE + "\n"
                + "VERSION.SDK_INT=" + Build.VERSION.SDK_INT;
    }
}
