// Stand-in for the Facebook SDK (com.facebook), which the build does not take from its registry
// (its POMs name AAR dependencies without a type). Host-like: no network, no Facebook app.
// The token of the signed-in account (set by the LoginManager stand-in), with that account's
// public profile, which the me-request answers with.
package com.facebook;

public class AccessToken {

    private static AccessToken current;

    private final String token;
    final String userId;
    final String name;
    final String pictureUrl;
    private final long expires;

    public AccessToken(String token, String userId, String name, String pictureUrl, long expires) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.pictureUrl = pictureUrl;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }

    public String getToken() {
        return token;
    }
}
