// Stand-in for the Adjust SDK (com.adjust.sdk), which no registry here serves. Sends nothing
// anywhere: each call is recorded in calls ("name args"), where a test can see it.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Adjust {

    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    public static void onCreate(AdjustConfig config) {
        calls.add("onCreate " + config.appToken + " " + config.environment + " " + config.logLevel);
    }

    public static void onResume() {
        calls.add("onResume");
    }

    public static void onPause() {
        calls.add("onPause");
    }
}
