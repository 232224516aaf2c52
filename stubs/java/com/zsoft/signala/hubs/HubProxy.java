// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// The proxy of one hub: it keeps the event handlers that the connection delivers the hub's
// messages to (names matched ignoring case), and sends method calls through the connection.
package com.zsoft.signala.hubs;

import org.json.JSONArray;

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
    public void On(String eventName, HubOnDataCallback callback) {
        handlers.put(eventName.toLowerCase(), callback);
    }

    @Override
    public void Invoke(String method, Collection<?> args, HubInvokeCallback callback) {
        connection.invoke(hubName, method, new JSONArray(args), callback);
    }

    /** A message of this hub: the arguments go to the event's handler, if one is registered. */
    void receive(String eventName, JSONArray args) {
        HubOnDataCallback handler = handlers.get(eventName.toLowerCase());
        if (handler != null) {
            handler.OnReceived(args);
        }
    }
}
