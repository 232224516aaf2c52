// Stand-in for Google Sign-In and Tasks (play-services-auth, -tasks), which the build does not
// take from its registry. Host-like: no network, no Google account on the device.
// Signs in only the account that a test or the start run has set with setTestAccount(): the
// sign-in screen's result then yields that account (with an id token valid for an hour), which
// stays the last signed-in account; without one the result is a failure, as when the user
// cancels (status 12501).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    private static String[] testAccount;
    private static GoogleSignInAccount lastSignedIn;

    /** The Google account that a sign-in signs in (null: none, the sign-in is cancelled). */
    public static void setTestAccount(String id, String displayName, String email, String photoUrl) {
        testAccount = id == null ? null : new String[]{id, displayName, email, photoUrl};
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String[] account = testAccount;
        if (account == null) {
            return new Task<>(null, new ApiException(12501, "sign in cancelled"));
        }
        long now = System.currentTimeMillis();
        lastSignedIn = new GoogleSignInAccount(account[0], account[1], account[2], account[3],
                "google-" + account[0] + "-" + now, now / 1000 + 3600);
        return new Task<>(lastSignedIn, null);
    }
}
