/*
 * Reads the version name of the installed package, looked up by the app's own package name.
 */
package com.valmevex.baofengtrade.model.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtils {

    /**
     * 当前安装包的版本名；"" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception becomes an empty string, so callers need not handle it.
            return "";
        }
    }
}
