/*
 * Wraps a text in a SpannableString with one foreground colour span. The three public methods each
 * pick one of the fixed rise, fall and highlight colours.
 */
package com.valmevex.baofengtrade.baofengtrade.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours one part of a text: rise red and fall green as the K-line candles, highlight gold.
 */
public class SpannableStringUtil {
    private static final int RISE_COLOR = Color.parseColor("#F9293D");
    private static final int FALL_COLOR = Color.parseColor("#19962A");
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FFC73C");

    public static SpannableString riseSpan(String text, String part) {
        return colorSpan(text, part, RISE_COLOR);
    }

    public static SpannableString fallSpan(String text, String part) {
        return colorSpan(text, part, FALL_COLOR);
    }

    public static SpannableString highlightSpan(String text, String part) {
        return colorSpan(text, part, HIGHLIGHT_COLOR);
    }

    private static SpannableString colorSpan(String text, String part, int color) {
        SpannableString span = new SpannableString(text);
        // lastIndexOf colours only the last occurrence: in "1.5 / 1.5" with part "1.5", the span
        // covers characters 6 to 9. A part that is not found leaves the text uncoloured.
        int start = text.lastIndexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
