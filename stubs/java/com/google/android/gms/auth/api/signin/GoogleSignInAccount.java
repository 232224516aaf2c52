// Stand-in for Google Sign-In and Tasks (play-services-auth, -tasks), which the build does not
// take from its registry. Host-like: no network, no Google account on the device.
// A signed-in Google account. f0 keeps the one-letter name the app calls: the account as JSON,
// with the id token's expirationTime in epoch seconds.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {

    private final String id;
    private final String displayName;
    private final String email;
    private final String photoUrl;
    private final String idToken;
    private final long expirationTime;

    GoogleSignInAccount(String id, String displayName, String email, String photoUrl, String idToken, long expirationTime) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.idToken = idToken;
        this.expirationTime = expirationTime;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public String getIdToken() {
        return idToken;
    }

    public String f0() {
        try {
            return new JSONObject().put("id", id).put("tokenId", idToken).put("displayName", displayName)
                    .put("email", email).put("photoUrl", photoUrl).put("expirationTime", expirationTime).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
