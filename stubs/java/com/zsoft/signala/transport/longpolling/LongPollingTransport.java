// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// Long polling: the client keeps one request open that the server answers with the next
// messages. It is the only transport here, so a HubConnection given it polls (see HubConnection).
package com.zsoft.signala.transport.longpolling;

import com.zsoft.signala.transport.ITransport;

public class LongPollingTransport implements ITransport {
}
