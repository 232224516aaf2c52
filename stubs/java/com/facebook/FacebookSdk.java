// Stand-in for the Facebook SDK (com.facebook), which the build does not take from its registry
// (its POMs name AAR dependencies without a type). Host-like: no network, no Facebook app.
// sdkInitialize remembers the application context.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
