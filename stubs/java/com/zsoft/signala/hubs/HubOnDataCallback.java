// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// OnReceived: the arguments of a hub event.
package com.zsoft.signala.hubs;

import org.json.JSONArray;

public interface HubOnDataCallback {
    void OnReceived(JSONArray args);
}
