/*
 * Computes the span between two parsed timestamps with TimeUtils.getTimeDifference. It feeds that
 * span to TimeUtils.createCountDownTimer, which writes hours, minutes and seconds into three
 * TextViews, and reads them back while advancing the Robolectric main-looper clock.
 */
package com.valmevex.baofengtrade.baofengtrade.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.CountDownTimer;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The red-pack countdown of the task screen: hours, minutes and seconds, then 00. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilsTest {

    @Test
    public void countdownShowsTwoDigitPartsAndEndsAtZero() {
        TextView hours = new TextView(RuntimeEnvironment.getApplication());
        TextView minutes = new TextView(RuntimeEnvironment.getApplication());
        TextView seconds = new TextView(RuntimeEnvironment.getApplication());
        // The earlier time comes first, and the span is one day, one hour, two minutes and three
        // seconds. Hours do not roll into days, so the timer shows 25:02:03.
        long left = TimeUtils.getTimeDifference(
                TimeUtils.parseTime("2024-05-01 10:00:00", "yyyy-MM-dd HH:mm:ss"),
                TimeUtils.parseTime("2024-05-02 11:02:03", "yyyy-MM-dd HH:mm:ss"));
        // threads left by earlier tests may move the shared clock a little: a margin under a second
        CountDownTimer timer = TimeUtils.createCountDownTimer(hours, minutes, seconds, left + 999);

        timer.start();
        // Runs the first tick without moving the clock. With 90123999 ms left, seconds floor to
        // 03.
        ShadowLooper.idleMainLooper();
        assertEquals("25:02:03", hours.getText() + ":" + minutes.getText() + ":" + seconds.getText());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Three seconds later 90120999 ms remain, which shows as 25:02:00.
        assertEquals("25:02:00", hours.getText() + ":" + minutes.getText() + ":" + seconds.getText());

        // 26 hours is more than the roughly 25 hours left, so the timer finishes and each field
        // shows 00.
        ShadowLooper.idleMainLooper(26, TimeUnit.HOURS);
        assertEquals("00:00:00", hours.getText() + ":" + minutes.getText() + ":" + seconds.getText());
    }
}
