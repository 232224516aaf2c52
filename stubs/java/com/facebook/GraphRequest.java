// Stand-in for the Facebook SDK (com.facebook), which the build does not take from its registry
// (its POMs name AAR dependencies without a type). Host-like: no network, no Facebook app.
// The me-request answers (on the main thread) with the public profile of the account whose
// current, unexpired token it was made with: id, name and picture.data.url; otherwise with null.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                if (accessToken != null && accessToken == AccessToken.getCurrentAccessToken() && !accessToken.isExpired()) {
                    try {
                        me = new JSONObject().put("id", accessToken.userId).put("name", accessToken.name)
                                .put("picture", new JSONObject().put("data", new JSONObject().put("url", accessToken.pictureUrl)));
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
