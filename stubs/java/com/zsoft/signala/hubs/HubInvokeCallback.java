// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// a (OnResult) keeps the one-letter name the app overrides: whether a hub method call succeeded,
// and its reply.
package com.zsoft.signala.hubs;

public interface HubInvokeCallback {
    void a(boolean succeeded, String response);
}
