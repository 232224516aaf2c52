package com.valmevex.baofengtrade.baofengtrade.utils;

import android.content.Context;

/**
 * 设备屏幕信息。screenWidth is set by BaseTools.init when the application starts.
 */
public class Device {
    public static int screenWidth;

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
