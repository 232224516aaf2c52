// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// OnResult: whether a hub method call succeeded, and its reply.
package com.zsoft.signala.hubs;

public interface HubInvokeCallback {
    void OnResult(boolean succeeded, String response);
}
