// Stand-in for the Facebook SDK (com.facebook), which the build does not take from its registry
// (its POMs name AAR dependencies without a type). Host-like: no network, no Facebook app.
// Sends nothing anywhere: each call is recorded in calls, where a test can see it.
package com.facebook.appevents;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEventsLogger {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void activateApp(Application application) {
        calls.add("activateApp " + application.getPackageName());
    }
}
