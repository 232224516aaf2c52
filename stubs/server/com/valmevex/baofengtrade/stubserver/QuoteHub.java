package com.valmevex.baofengtrade.stubserver;

import static com.valmevex.baofengtrade.stubserver.StubServer.GSON;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.valmevex.baofengtrade.model.Utils.EncryptUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The quote stream's SignalR hub "ChatHub" on the classic long-polling transport, at
 * SysInitialize's SignalRServerDomain + /SignalR/signalr: negotiate gives a connection its token,
 * connect and poll answer {"C": cursor, "M": [messages]}, each poll waiting for the next second's
 * tick of every product (ReceiveSymbolPrice, from TradeApi's price process) or for an event pushed
 * after the cursor (ReceiveTransaction, ReceiveUserProfit, ReceiveTradeClosing); send runs a hub
 * method ("send": the user's id, time and token, which ties the connection to the user); abort
 * ends the connection. A poll also settles the orders that are due.
 */
public class QuoteHub {
    private static final String PATH = "/SignalR/signalr/";

    /**
     * The open connections: token → the user the "send" auth named (0 until then).
     */
    private final Map<String, Integer> connections = new HashMap<>();
    /**
     * Every event pushed, oldest first: the user it is for (0 = everyone) and the hub message.
     */
    private final List<Object[]> events = new ArrayList<>();
    private final StubServer server;

    QuoteHub(StubServer server) {
        this.server = server;
        server.http().createContext(PATH, this::handle);
    }

    /** The open connections, each with the user it was tied to (0 when none). */
    public synchronized Map<String, Integer> connections() {
        return new HashMap<>(connections);
    }

    /** Sends a hub event to the user's connections (userId 0: to every connection). */
    public synchronized void push(int userId, String method, Object... args) {
        events.add(new Object[] {userId, message(method, args)});
        notifyAll();
    }

    private static Map<String, Object> message(String method, Object... args) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("H", "ChatHub");
        m.put("M", method);
        m.put("A", Arrays.asList(args));
        return m;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String token = query.get("connectionToken");
        Object reply;
        try {
            if (action.equals("negotiate")) {
                reply = negotiate();
            } else if (!isOpen(token)) {
                send(exchange, 400, "Unknown connection");
                return;
            } else if (action.equals("connect")) {
                Map<String, Object> connect = new LinkedHashMap<>();
                connect.put("C", cursor(server.area(TradeApi.class).now(), eventCount()));
                connect.put("S", 1);
                connect.put("M", new ArrayList<>());
                reply = connect;
            } else if (action.equals("poll")) {
                reply = poll(token, query.get("messageId"));
            } else if (action.equals("send")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                reply = invoke(token, JsonParser.parseString(form(body).get("data")).getAsJsonObject());
            } else if (action.equals("abort")) {
                synchronized (this) {
                    connections.remove(token);
                }
                reply = "";
            } else {
                send(exchange, 404, "Unknown action " + action);
                return;
            }
        } catch (InterruptedException e) {
            send(exchange, 503, "Stopping");
            return;
        }
        send(exchange, 200, reply instanceof String ? (String) reply : GSON.toJson(reply));
    }

    private synchronized Map<String, Object> negotiate() {
        String token = UUID.randomUUID().toString();
        connections.put(token, 0);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Url", PATH.substring(0, PATH.length() - 1));
        reply.put("ConnectionToken", token);
        reply.put("ConnectionId", UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString());
        reply.put("ProtocolVersion", "1.2");
        reply.put("TryWebSockets", false);
        reply.put("DisconnectTimeout", 30.0);
        reply.put("LongPollDelay", 0.0);
        return reply;
    }

    private synchronized boolean isOpen(String token) {
        return token != null && connections.containsKey(token);
    }

    private synchronized int eventCount() {
        return events.size();
    }

    private static String cursor(long second, int eventCount) {
        return second + "_" + eventCount;
    }

    /**
     * Waits until the next second or a new event for this connection, at most five seconds, and
     * answers with what is new: the events after the cursor and the tick of the current second.
     */
    private Map<String, Object> poll(String token, String messageId) throws InterruptedException {
        TradeApi trade = server.area(TradeApi.class);
        trade.settleDue();
        String[] cursor = messageId == null ? new String[0] : messageId.split("_");
        long second = cursor.length == 2 ? Long.parseLong(cursor[0]) : trade.now();
        int seen = cursor.length == 2 ? Integer.parseInt(cursor[1]) : eventCount();
        List<Object> messages = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 5000;
        synchronized (this) {
            while (true) {
                Integer user = connections.get(token);
                if (user == null) break;
                for (; seen < events.size(); seen++) {
                    int to = (Integer) events.get(seen)[0];
                    if (to == 0 || to == user) messages.add(events.get(seen)[1]);
                }
                if (!messages.isEmpty() || trade.now() > second || System.currentTimeMillis() >= deadline) break;
                wait(Math.max(1, Math.min(1000 - System.currentTimeMillis() % 1000, deadline - System.currentTimeMillis())));
            }
        }
        long now = trade.now();
        if (now > second) {
            messages.add(message("ReceiveSymbolPrice", trade.ticks(now)));
            second = now;
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("C", cursor(second, seen));
        reply.put("M", messages);
        return reply;
    }

    /** A hub method call {"H", "M", "A", "I"}; ChatHub has one, "send". */
    private Map<String, Object> invoke(String token, JsonObject call) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("I", call.get("I").getAsString());
        JsonArray args = call.getAsJsonArray("A");
        if (!"send".equalsIgnoreCase(call.get("M").getAsString()) || args.size() != 3) {
            reply.put("E", "Unknown hub method " + call.get("M").getAsString());
            return reply;
        }
        String userId = args.get(0).getAsString(), time = args.get(1).getAsString();
        String text;
        try {
            text = EncryptUtil.decrypt(args.get(2).getAsString());
        } catch (Exception e) {
            text = null;
        }
        synchronized (server.state) {
            if (!(userId + time + StubServer.SIGN_KEY).equals(text) || server.state.user(Integer.parseInt(userId)) == null) {
                reply.put("E", "Invalid token");
                return reply;
            }
        }
        synchronized (this) {
            connections.put(token, Integer.parseInt(userId));
        }
        reply.put("R", true);
        return reply;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
