// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// One hub of a connection. a (On) and b (Invoke) keep the one-letter names the app calls.
package com.zsoft.signala.hubs;

import java.util.Collection;

public interface IHubProxy {

    /** Registers the handler of a hub event. */
    void a(String eventName, HubOnDataCallback callback);

    /** Calls a hub method on the server with the arguments. */
    void b(String method, Collection<?> args, HubInvokeCallback callback);
}
