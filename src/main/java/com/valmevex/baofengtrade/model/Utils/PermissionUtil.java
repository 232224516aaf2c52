/*
 * Thin wrappers for runtime permissions: an API-level test, a single grant check, and a request
 * that forwards a list of permissions.
 */
package com.valmevex.baofengtrade.model.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

public class PermissionUtil {

    /**
     * 运行时权限（Android 6.0 起）
     */
    public static boolean isRuntimePermissionRequired() {
        // Runtime permissions apply from API 23 (M) onward.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasPermission(Context context, String permission) {
        // True only for PERMISSION_GRANTED, so a denial or unknown permission gives false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, int requestCode, List<String> permissions) {
        // The list becomes an array; the result comes back to the activity under requestCode.
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }
}
