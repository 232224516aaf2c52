package com.valmevex.baofengtrade.appbase.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The debounce BaseActivity.dispatchTouchEvent applies to every tap (kind 2). */
@RunWith(RobolectricTestRunner.class)
public class BaseToolsTest {

    @Test
    public void secondTapWithinWindowIsDroppedAndOneAfterItPasses() {
        assertFalse(BaseTools.isFastClick(2));
        ShadowSystemClock.advanceBy(Duration.ofMillis(BaseTools.FAST_CLICK_WINDOW - 100));
        assertTrue(BaseTools.isFastClick(2));
        // Another kind keeps its own window, so the loading dialog is not suppressed by the tap.
        assertFalse(BaseTools.isFastClick(1));
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertFalse(BaseTools.isFastClick(2));
    }
}
