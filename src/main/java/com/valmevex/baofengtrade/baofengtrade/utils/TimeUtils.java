package com.valmevex.baofengtrade.baofengtrade.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具（毫秒）：formatting now with a pattern, parsing, and a countdown into three TextViews.
 */
public class TimeUtils {

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    public static String getCurrentTime(String pattern) {
        return formatNow(pattern);
    }

    /**
     * 解析时间文字为毫秒；text that does not match the pattern gives 0.
     */
    public static long parseTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 从 from 到 to 的毫秒数
     */
    public static long getTimeDifference(long from, long to) {
        return to - from;
    }

    /**
     * Counts down millis in whole seconds, writing two-digit hours, minutes and seconds (hours
     * may pass 24), and "00" in all three at the end. The caller starts it.
     */
    public static CountDownTimer createCountDownTimer(final TextView hoursText, final TextView minutesText,
                                                      final TextView secondsText, long millis) {
        return new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                hoursText.setText(String.format(Locale.US, "%02d", seconds / 3600));
                minutesText.setText(String.format(Locale.US, "%02d", seconds % 3600 / 60));
                secondsText.setText(String.format(Locale.US, "%02d", seconds % 60));
            }

            @Override
            public void onFinish() {
                hoursText.setText("00");
                minutesText.setText("00");
                secondsText.setText("00");
            }
        };
    }
}
