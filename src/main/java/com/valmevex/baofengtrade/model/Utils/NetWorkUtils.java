/*
 * Reports whether the device has an active network that is connected at this moment.
 */
package com.valmevex.baofengtrade.model.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

    /**
     * 是否有可用网络
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null info, which counts as offline; a network that is still
        // connecting also returns false.
        return info != null && info.isConnected();
    }
}
