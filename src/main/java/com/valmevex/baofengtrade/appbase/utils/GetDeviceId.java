package com.valmevex.baofengtrade.appbase.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id sent as PhoneSys.Imei: the system's ANDROID_ID.
 */
public class GetDeviceId {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
