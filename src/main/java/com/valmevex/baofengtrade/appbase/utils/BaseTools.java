package com.valmevex.baofengtrade.appbase.utils;

import android.content.Context;
import android.os.SystemClock;
import android.util.SparseArray;

import com.valmevex.baofengtrade.appbase.threadpool.manager.ThreadPoolManager;
import com.valmevex.baofengtrade.baofengtrade.utils.Device;

import java.util.Calendar;

/**
 * 通用工具：请求时间戳、屏幕尺寸、防快速点击、后台线程池。
 * Every request Timestamp and the clocks compared with server times are Unix seconds.
 */
public class BaseTools {
    /**
     * A second tap of the same kind within this many milliseconds counts as a fast click.
     */
    public static final long FAST_CLICK_WINDOW = 500;

    private static Context appContext;
    private static ThreadPoolManager threadPoolManager;
    private static final SparseArray<Long> lastClickTimes = new SparseArray<>();

    /**
     * Keeps the application context and records the screen width that dialogs size themselves by.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        Device.screenWidth = getScreenWidth(appContext);
        lastClickTimes.clear();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 请求时间戳（秒）
     */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 当前时间（秒）
     */
    public static long currentTime() {
        return getTimestamp();
    }

    /**
     * 当前时间（秒）
     */
    public static long getCurrentSeconds() {
        return getTimestamp();
    }

    /**
     * The trading-time cycle of today: the day of the week, Monday 1 … Sunday 7.
     */
    public static int getCycle() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }

    public static int currentCycle() {
        return getCycle();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 是否快速点击。Each kind keeps its own last accepted tap: a tap within FAST_CLICK_WINDOW of
     * it returns true and is not recorded, so the window runs from the last tap that passed.
     */
    public static synchronized boolean isFastClick(int kind) {
        long now = SystemClock.uptimeMillis();
        Long last = lastClickTimes.get(kind);
        if (last != null && now - last < FAST_CLICK_WINDOW) {
            return true;
        }
        lastClickTimes.put(kind, now);
        return false;
    }

    public static synchronized ThreadPoolManager getThreadPoolManager() {
        if (threadPoolManager == null) {
            threadPoolManager = new ThreadPoolManager();
        }
        return threadPoolManager;
    }
}
