/*
 * Drives TimeUtil.createCountDownTimer on the main looper, with tick and finish callbacks that
 * record into one list. It also checks that formatTime of a parsed timestamp keeps only hour and
 * minute.
 */
package com.valmevex.baofengtrade.model.Utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The jackpot and lottery countdowns, and the chart's time labels. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilTest {

    @Test
    public void countdownTicksHourMinuteSecondThenFinishes() {
        final List<String> shown = new ArrayList<>();
        // 3600 + 5 seconds is one hour and five seconds, so the first tick shows 01:00:05.
        TimeUtil.createCountDownTimer(3600 + 5, new TimeUtil.TimerTick() {
            @Override
            public void onTick(String hour, String minute, String second) {
                shown.add(hour + ":" + minute + ":" + second);
            }
        }, new TimeUtil.TimerFinish() {
            @Override
            public void onFinish() {
                shown.add("end");
            }
        }).start();

        ShadowLooper.idleMainLooper();
        assertEquals("01:00:05", shown.get(0));
        // Six seconds later 3605 - 6 = 3599 seconds remain, which shows as 00:59:59.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("00:59:59", shown.get(shown.size() - 1));
        // Two hours is more than the one hour left, so the finish callback has run and "end" is
        // the last entry.
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
        assertEquals("end", shown.get(shown.size() - 1));
    }

    @Test
    public void chartLabelIsHourAndMinuteOfQuoteTime() {
        // The seconds (59) are dropped, not rounded, giving 14:05 rather than 14:06.
        assertEquals("14:05", TimeUtil.formatTime(TimeUtil.parseDate("2024-05-01T14:05:59").getTime()));
    }
}
