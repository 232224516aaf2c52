// Stand-in for SignalA (com.zsoft.signala), a SignalR long-polling client, which no registry serves.
// A connection to a server's hubs over long polling (SignalR 1.x, protocol 1.2): Start moves
// to Connecting and, on a worker thread, negotiates a connection token, connects and then polls,
// each poll bringing the hub messages since the last cursor, which go to the hub proxies' handlers;
// Connected once connect answers, Disconnected when a request fails (after a pause, so that a
// client that starts again at once does not spin). Stop aborts the connection and ends it
// without calling back, as the caller asked for it. Callbacks, state changes and hub events run on
// the main thread. A connection lives as long as the app that made it: once another application
// object runs in the process (a host that starts the app again in the same process), its worker
// stops and calls back no more, as the threads of an ended app process would. The app overrides
// OnError, OnMessage and OnStateChanged and calls Start, Stop, getConnectionId,
// getConnectionToken and CreateHubProxy.
package com.zsoft.signala.hubs;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Handler;
import android.os.Looper;

import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.transport.ITransport;
import com.zsoft.signala.transport.StateBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class HubConnection {

    private static final long RETRY_PAUSE_MS = 2000;

    final String url;
    final Context context;
    final ITransport transport;
    final Map<String, HubProxy> hubs = new HashMap<>();
    private final Context app;
    volatile ConnectionState state = ConnectionState.Disconnected;
    volatile String connectionId;
    volatile String connectionToken;
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Counts the starts and stops; a worker whose run is no longer the current one stops quietly.
     */
    private volatile int run;
    private int invocations;

    public HubConnection(String url, Context context, ITransport transport) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        this.context = context;
        this.transport = transport;
        app = context.getApplicationContext();
    }

    public abstract void OnError(Exception exception);

    public abstract void OnMessage(String message);

    public abstract void OnStateChanged(StateBase oldState, StateBase newState);

    /** Starts the connection. */
    public void Start() {
        if (state != ConnectionState.Disconnected) {
            return;
        }
        final int myRun = ++run;
        setState(ConnectionState.Connecting);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                work(myRun);
            }
        }, "signala-longpolling");
        worker.setDaemon(true);
        worker.start();
    }

    /** Stops the connection. */
    public void Stop() {
        run++;
        final String token = connectionToken;
        state = ConnectionState.Disconnected;
        connectionId = null;
        connectionToken = null;
        if (token != null) {
            Thread abort = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        request("abort", token, null, "");
                    } catch (IOException ignored) {
                    }
                }
            }, "signala-abort");
            abort.setDaemon(true);
            abort.start();
        }
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getConnectionToken() {
        return connectionToken;
    }

    /** The proxy of a hub; hubs can only be added while the connection is stopped. */
    public IHubProxy CreateHubProxy(String hubName) throws OperationApplicationException {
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
        OnStateChanged(old, new StateBase(newState));
    }

    /** Negotiate, connect, then poll until the run ends or a request fails. */
    private void work(final int myRun) {
        try {
            JSONObject negotiate = new JSONObject(get(url + "/negotiate?clientProtocol=1.2&connectionData=" + encode(connectionData())));
            if (!"1.2".equals(negotiate.optString("ProtocolVersion"))) {
                throw new IOException("unsupported protocol version " + negotiate.optString("ProtocolVersion"));
            }
            final String token = negotiate.getString("ConnectionToken");
            final String id = negotiate.getString("ConnectionId");
            JSONObject reply = new JSONObject(request("connect", token, null, ""));
            String cursor = reply.optString("C", null);
            onMain(myRun, new Runnable() {
                @Override
                public void run() {
                    connectionToken = token;
                    connectionId = id;
                    setState(ConnectionState.Connected);
                }
            });
            deliver(myRun, reply);
            while (run == myRun && appRunning()) {
                reply = new JSONObject(request("poll", token, cursor, ""));
                if (reply.has("C")) {
                    cursor = reply.getString("C");
                }
                deliver(myRun, reply);
                if (reply.optInt("D") == 1) {
                    throw new IOException("the server ended the connection");
                }
            }
        } catch (final Exception e) {
            if (run != myRun || !appRunning()) {
                return;
            }
            try {
                Thread.sleep(RETRY_PAUSE_MS);
            } catch (InterruptedException ignored) {
            }
            onMain(myRun, new Runnable() {
                @Override
                public void run() {
                    connectionToken = null;
                    connectionId = null;
                    OnError(e);
                    setState(ConnectionState.Disconnected);
                }
            });
        }
    }

    /** Hands each hub message of a connect or poll reply to its hub's handler. */
    private void deliver(int myRun, JSONObject reply) {
        JSONArray messages = reply.optJSONArray("M");
        if (messages == null) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            final JSONObject message = messages.optJSONObject(i);
            if (message == null) {
                continue;
            }
            onMain(myRun, new Runnable() {
                @Override
                public void run() {
                    OnMessage(message.toString());
                    HubProxy hub = hubs.get(message.optString("H").toLowerCase());
                    if (hub != null) {
                        hub.receive(message.optString("M"), message.optJSONArray("A"));
                    }
                }
            });
        }
    }

    /** Calls a hub method; the reply {"I", "R"} or {"I", "E"} goes to the callback. */
    void invoke(final String hubName, final String method, final JSONArray args, final HubInvokeCallback callback) {
        final String token = connectionToken;
        if (state != ConnectionState.Connected || token == null) {
            callback.OnResult(false, "the connection is not connected");
            return;
        }
        final int myRun = run;
        final String id = String.valueOf(invocations++);
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                String result;
                try {
                    JSONObject call = new JSONObject();
                    call.put("H", hubName.toLowerCase());
                    call.put("M", method);
                    call.put("A", args);
                    call.put("I", id);
                    JSONObject reply = new JSONObject(request("send", token, null, "data=" + encode(call.toString())));
                    ok = !reply.has("E");
                    result = ok ? reply.optString("R") : reply.optString("E");
                } catch (Exception e) {
                    result = e.toString();
                }
                final boolean succeeded = ok;
                final String response = result;
                onMain(myRun, new Runnable() {
                    @Override
                    public void run() {
                        callback.OnResult(succeeded, response);
                    }
                });
            }
        }, "signala-send");
        sender.setDaemon(true);
        sender.start();
    }

    private void onMain(final int myRun, final Runnable task) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (run == myRun && appRunning()) {
                    task.run();
                }
            }
        });
    }

    /** Whether the application that made this connection is still the one running. */
    private boolean appRunning() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) == app;
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    private String connectionData() {
        JSONArray data = new JSONArray();
        for (String name : hubs.keySet()) {
            data.put(new JSONObject(java.util.Collections.singletonMap("name", name)));
        }
        return data.toString();
    }

    private String request(String action, String token, String messageId, String form) throws IOException {
        String address = url + "/" + action + "?transport=longPolling&connectionToken=" + encode(token)
                + "&connectionData=" + encode(connectionData()) + (messageId == null ? "" : "&messageId=" + encode(messageId));
        HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
        http.setConnectTimeout(10000);
        http.setReadTimeout(115000);
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return read(http);
    }

    private static String get(String address) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
        http.setConnectTimeout(10000);
        http.setReadTimeout(30000);
        return read(http);
    }

    private static String read(HttpURLConnection http) throws IOException {
        try {
            int code = http.getResponseCode();
            if (code != 200) {
                throw new IOException("HTTP " + code + " from " + http.getURL().getPath());
            }
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                String body = text.toString("UTF-8");
                return body.isEmpty() ? "{}" : body;
            }
        } finally {
            http.disconnect();
        }
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
