// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which no registry here serves.
// Sends nothing anywhere: each call is recorded in calls ("name args"), where a test can see it.
// j and k keep the one-letter names the app calls them by.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    /** Page end. */
    public static void onPageEnd(String page) {
        calls.add("onPageEnd " + page);
    }

    /** Page start. */
    public static void onPageStart(String page) {
        calls.add("onPageStart " + page);
    }

    /** Activity paused. */
    public static void onPause(Context context) {
        calls.add("onPause " + context.getClass().getSimpleName());
    }

    /** User signed in. */
    public static void onProfileSignIn(String userId) {
        calls.add("onProfileSignIn " + userId);
    }

    /** Activity resumed. */
    public static void onResume(Context context) {
        calls.add("onResume " + context.getClass().getSimpleName());
    }

    /** An SDK setting. */
    public static void j(boolean value) {
        calls.add("j " + value);
    }

    /** An SDK setting. */
    public static void k(boolean value) {
        calls.add("k " + value);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        calls.add("onEvent " + eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        calls.add("onEventValue " + eventId + " " + map + " " + value);
    }
}
