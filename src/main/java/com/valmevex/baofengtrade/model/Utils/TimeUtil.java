package com.valmevex.baofengtrade.model.Utils;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具. currentTime/getCurrentTime and the chart times are milliseconds; the *Timestamp
 * methods and the countdown length are Unix seconds. Times are in the default time zone.
 */
public class TimeUtil {

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return currentTime();
    }

    /**
     * 当前时间（秒）
     */
    public static long getCurrentTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 今天结束（明天零点）的时间（秒）
     */
    public static long getDayEndTimestamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * 取整到分钟（毫秒）
     */
    public static long convertTime(long millis) {
        return millis - millis % 60000;
    }

    /**
     * 今天的日期 yyyy-MM-dd
     */
    public static String currentDateText() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /**
     * 图表时间轴标签 HH:mm
     */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }

    /**
     * Parses the quote time "yyyy-MM-dd'T'HH:mm:ss"; null when it does not match.
     */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Whether the time of day now lies in [start, end], both "HH:mm:ss" (or "HH:mm").
     */
    public static boolean isNowBetween(String start, String end) {
        String now = new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date());
        return now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
    }

    /**
     * Counts down seconds, ticking each second with two-digit hours, minutes and seconds (hours
     * may pass 24). The caller starts it.
     */
    public static CountDownTimer createCountDownTimer(long seconds, final TimerTick tick, final TimerFinish finish) {
        return new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long left = millisUntilFinished / 1000;
                tick.onTick(String.format(Locale.US, "%02d", left / 3600),
                        String.format(Locale.US, "%02d", left % 3600 / 60),
                        String.format(Locale.US, "%02d", left % 60));
            }

            @Override
            public void onFinish() {
                finish.onFinish();
            }
        };
    }

    public interface TimerTick {
        void onTick(String hour, String minute, String second);
    }

    public interface TimerFinish {
        void onFinish();
    }
}
