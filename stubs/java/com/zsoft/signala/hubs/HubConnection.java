// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// A connection to a server's hubs over a transport. The app overrides the three callbacks:
// a (OnError), b (OnMessage), d (OnStateChanged); it calls g (Start), h (Stop), j
// (getConnectionId), k (getConnectionToken) and z (CreateHubProxy), all keeping the one-letter
// names. Start moves the connection to Connecting; the long polling that would connect it is a
// later step (with the stand-in server's hub), so for now it stays there. Stop ends it
// (Disconnected) without calling back, as the caller asked for it.
package com.zsoft.signala.hubs;

import android.content.Context;
import android.content.OperationApplicationException;

import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.transport.ITransport;
import com.zsoft.signala.transport.StateBase;

import java.util.HashMap;
import java.util.Map;

public abstract class HubConnection {

    final String url;
    final Context context;
    final ITransport transport;
    final Map<String, HubProxy> hubs = new HashMap<>();
    ConnectionState state = ConnectionState.Disconnected;
    String connectionId;
    String connectionToken;

    public HubConnection(String url, Context context, ITransport transport) {
        this.url = url;
        this.context = context;
        this.transport = transport;
    }

    public abstract void a(Exception exception);

    public abstract void b(String message);

    public abstract void d(StateBase oldState, StateBase newState);

    /** Starts the connection. */
    public void g() {
        if (state == ConnectionState.Disconnected) {
            setState(ConnectionState.Connecting);
        }
    }

    /** Stops the connection. */
    public void h() {
        state = ConnectionState.Disconnected;
        connectionId = null;
        connectionToken = null;
    }

    public String j() {
        return connectionId;
    }

    public String k() {
        return connectionToken;
    }

    /** The proxy of a hub; hubs can only be added while the connection is stopped. */
    public IHubProxy z(String hubName) throws OperationApplicationException {
        if (state != ConnectionState.Disconnected) {
            throw new OperationApplicationException("hubs can only be added before the connection starts");
        }
        String key = hubName.toLowerCase();
        HubProxy hub = hubs.get(key);
        if (hub == null) {
            hub = new HubProxy(this, hubName);
            hubs.put(key, hub);
        }
        return hub;
    }

    void setState(ConnectionState newState) {
        StateBase old = new StateBase(state);
        state = newState;
        d(old, new StateBase(newState));
    }
}
