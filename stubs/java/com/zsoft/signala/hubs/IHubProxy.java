// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// One hub of a connection.
package com.zsoft.signala.hubs;

import java.util.Collection;

public interface IHubProxy {

    /** Registers the handler of a hub event. */
    void On(String eventName, HubOnDataCallback callback);

    /** Calls a hub method on the server with the arguments. */
    void Invoke(String method, Collection<?> args, HubInvokeCallback callback);
}
