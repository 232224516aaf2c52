// Stand-in for PLDroidPlayer (com.pili.pldroid.player.common.Util), which no registry here serves;
// only what com/qiniu/qplayer/mediaEngine/MediaPlayer.java calls: network, device and app facts
// read from Android.
package com.pili.pldroid.player.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

public class Util {

    /** "WIFI", "None" (not connected), the mobile network's subtype name, or "Unknown". */
    public static String netType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "None";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return info.getSubtypeName();
        }
        return "Unknown";
    }

    /** {SSID, signal level 0..4}. */
    public static String[] getWifiInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null) {
            return null;
        }
        return new String[]{info.getSSID(), String.valueOf(WifiManager.calculateSignalLevel(info.getRssi(), 5))};
    }

    /** {carrier name, signal level 0..4}. */
    public static String[] getPhoneInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        SignalStrength strength = tm.getSignalStrength();
        return new String[]{tm.getNetworkOperatorName(), strength == null ? "" : String.valueOf(strength.getLevel())};
    }

    public static boolean isNumber(String s) {
        return s != null && s.matches("-?\\d+");
    }

    public static String replaceNull(String s) {
        return s == null ? "" : s;
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String appName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
