// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// The proxy of one hub: it keeps the event handlers for the transport to deliver to. Until the
// long polling is written (a later step) the connection never gets connected, so an invoke
// reports failure.
package com.zsoft.signala.hubs;

import com.zsoft.signala.ConnectionState;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

class HubProxy implements IHubProxy {

    final HubConnection connection;
    final String hubName;
    final Map<String, HubOnDataCallback> handlers = new HashMap<>();

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    @Override
    public void a(String eventName, HubOnDataCallback callback) {
        handlers.put(eventName.toLowerCase(), callback);
    }

    @Override
    public void b(String method, Collection<?> args, HubInvokeCallback callback) {
        if (connection.state != ConnectionState.Connected) {
            callback.a(false, "the connection is not connected");
        }
    }
}
