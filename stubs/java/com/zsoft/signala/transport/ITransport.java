// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// The way a connection talks to the server.
package com.zsoft.signala.transport;

public interface ITransport {
}
