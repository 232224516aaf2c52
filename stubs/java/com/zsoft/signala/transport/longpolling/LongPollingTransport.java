// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// Long polling: the client keeps one request open that the server answers with the next
// messages. The polling itself is not written yet (a later step, with the stand-in server's hub).
package com.zsoft.signala.transport.longpolling;

import com.zsoft.signala.transport.ITransport;

public class LongPollingTransport implements ITransport {
}
