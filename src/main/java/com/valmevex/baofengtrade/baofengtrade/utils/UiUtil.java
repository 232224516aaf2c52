package com.valmevex.baofengtrade.baofengtrade.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp 与 px 换算. The forms without a Context use the system display metrics, so chart views can
 * convert in their field initialisers.
 */
public class UiUtil {

    public static int dp2px(int dp) {
        return (int) (dpToPx(dp) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
