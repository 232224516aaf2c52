package com.valmevex.baofengtrade.model.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 显示用的格式化。Money and prices have two decimals with a dot; dates and times are given in
 * Unix seconds, as the server sends them, and shown in the default time zone.
 */
public class StringUtils {

    public static String intToString(int value) {
        return String.valueOf(value);
    }

    public static String valueOf(int value) {
        return String.valueOf(value);
    }

    public static String formatInteger(int value) {
        return String.valueOf(value);
    }

    public static String formatNumber(int value) {
        return String.valueOf(value);
    }

    public static String formatLevel(int level) {
        return String.valueOf(level);
    }

    /**
     * null 显示为空
     */
    public static String toText(String text) {
        return text == null ? "" : text;
    }

    public static String toText(int value) {
        return String.valueOf(value);
    }

    /**
     * Without trailing zeros: 100.0 gives "100", 12.50 gives "12.5".
     */
    public static String toText(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String formatAmount(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatMoney(double value) {
        return formatAmount(value);
    }

    public static String formatDouble(double value) {
        return formatAmount(value);
    }

    public static String formatPrice(double value) {
        return formatAmount(value);
    }

    public static String formatReward(double value) {
        return formatAmount(value);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    public static String formatBirthday(int seconds) {
        return formatDate(seconds);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatTime(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /**
     * HH:mm:ss
     */
    public static String formatTimeOfDay(long seconds) {
        return format("HH:mm:ss", seconds);
    }

    /**
     * Replaces the characters from start up to (not including) end with '*', as far as the text
     * reaches: mask("13812345678", 3, 7) gives "138****5678".
     */
    public static String mask(String text, int start, int end) {
        StringBuilder builder = new StringBuilder(text);
        for (int i = start; i < Math.min(end, text.length()); i++) {
            builder.setCharAt(i, '*');
        }
        return builder.toString();
    }

    public static String maskRange(String text, int start, int end) {
        return mask(text, start, end);
    }

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(seconds * 1000));
    }
}
