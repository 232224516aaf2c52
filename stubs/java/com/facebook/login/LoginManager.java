// Stand-in for the Facebook SDK (com.facebook), which the build does not take from its registry
// (its POMs name AAR dependencies without a type). Host-like: no network, no Facebook app.
// Signs in only the account that a test or the start run has set with setTestAccount(); the
// login then reports success with a new 60-day token for it; without one it reports cancel. The
// result reaches the registered callback on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private static String[] testAccount;

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The Facebook account that a login signs in (null: none, the login is cancelled). */
    public static void setTestAccount(String userId, String name, String pictureUrl) {
        testAccount = userId == null ? null : new String[]{userId, name, pictureUrl};
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final String[] account = testAccount;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
                AccessToken token = new AccessToken("fb-" + account[0] + "-" + System.currentTimeMillis(), account[0],
                        account[1], account[2], System.currentTimeMillis() + 60L * 24 * 3600 * 1000);
                AccessToken.setCurrentAccessToken(token);
                if (callback != null) {
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }
}
