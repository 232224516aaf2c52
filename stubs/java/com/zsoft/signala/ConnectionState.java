// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
package com.zsoft.signala;

public enum ConnectionState {
    Connecting, Connected, Reconnecting, Disconnecting, Disconnected
}
