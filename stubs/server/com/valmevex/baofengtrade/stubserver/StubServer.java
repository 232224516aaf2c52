package com.valmevex.baofengtrade.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valmevex.baofengtrade.model.Entity.DataMD.ResponseEntity;
import com.valmevex.baofengtrade.model.Entity.Req.ReqBase;
import com.valmevex.baofengtrade.model.Entity.Resp.RespBase;
import com.valmevex.baofengtrade.model.Utils.EncryptUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in for the app's server, which can't be had: a JDK HttpServer on 127.0.0.1 at a port
 * chosen at start. POST /api/&lt;ApiService method name&gt; takes the ReqBase envelope (Sign checked,
 * Data decrypted with the app's EncryptUtil) and answers a RespBase whose BizData is the encrypted
 * reply bean. The endpoints live in area classes (AREAS), each registering its handlers with on();
 * a handler gets the decrypted request and the logged-in user and returns the app's reply bean, or
 * throws Fail for an error reply. State holds users, tokens, balances and the SMS codes sent.
 */
public class StubServer {
    /**
     * The areas of the API, one file each.
     */
    private static final List<Function<StubServer, Object>> AREAS = List.of(
            AccountApi::new, TradeApi::new, QuoteHub::new, PromptApi::new, MoneyApi::new, ProfileApi::new, TeamApi::new, TaskApi::new,
            BackgroundApi::new, LotteryApi::new, JackpotApi::new);

    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String LOGIN_INVALID = "Login is invalid, please log in again";
    public static final Gson GSON = new Gson();

    public final State state;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> handlers = new HashMap<>();
    private final List<Object> areas = new ArrayList<>();
    /**
     * The API methods asked for, in order.
     */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    /**
     * Handles one API method: the reply bean for a request.
     */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /**
     * An error reply: Res.Status (never 100, never 11) and Res.Message.
     */
    public static class Fail extends RuntimeException {
        public static final int SIGN = 101, LOGIN = 102, INVALID = 103, UNKNOWN = 104, ERROR = 500;
        public final int status;

        public Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * One decrypted request and the user its LoginToken names (null if none).
     */
    public static class Req {
        public final String method;
        public final JsonObject json;
        final State.User user;

        Req(String method, JsonObject json, State.User user) {
            this.method = method;
            this.json = json;
            this.user = user;
        }

        /** The request as one of the app's request beans. */
        public <T> T as(Class<T> type) {
            return GSON.fromJson(json, type);
        }

        /** A key's value, the key matched ignoring case (UserID / UserId); null when absent. */
        public JsonElement get(String key) {
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getKey().trim().equalsIgnoreCase(key)) return e.getValue();
            }
            return null;
        }

        public int userId() {
            JsonElement id = get("UserID");
            return id == null ? 0 : id.getAsInt();
        }

        /** The logged-in user; refuses the request when there is none. */
        public State.User user() {
            if (user == null) throw new Fail(Fail.LOGIN, LOGIN_INVALID);
            return user;
        }
    }

    public StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(executor);
        http.createContext("/api/", this::api);
        state = new State(load("seed.json").getAsJsonObject());
        for (Function<StubServer, Object> area : AREAS) areas.add(area.apply(this));
    }

    /** A seed file of src/test/resources/stubserver, with ${base} and ${host} set to this server. */
    public JsonElement load(String file) {
        String seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + file)) {
            seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String base = getBaseUrl();
        return JsonParser.parseString(seed.replace("${base}", base).replace("${host}", base.substring(0, base.length() - 1)));
    }

    /** The area of that class (for areas that work together, and for tests that set its state). */
    public <T> T area(Class<T> type) {
        for (Object area : areas) {
            if (type.isInstance(area)) return type.cast(area);
        }
        throw new IllegalArgumentException("no area " + type.getSimpleName());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** http://127.0.0.1:port/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** For areas that serve other paths than /api/. */
    public HttpServer http() {
        return http;
    }

    public void on(String method, Handler handler) {
        if (handlers.put(method, handler) != null) throw new IllegalStateException("twice: " + method);
    }

    /** Sets the reply bean's own Status to 100 and its Message to "success" where it has them. */
    public static <T> T ok(T bean) {
        try {
            Field status = bean.getClass().getField("Status");
            if (status.getType() == int.class) status.setInt(bean, 100);
            bean.getClass().getField("Message").set(bean, "success");
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        return bean;
    }

    /** JSON text for the fields a bean types String but fills with a list or an object. */
    public static String json(Object value) {
        return GSON.toJson(value);
    }

    private void api(HttpExchange exchange) throws IOException {
        RespBase reply = new RespBase();
        reply.Res = new ResponseEntity();
        try {
            String method = exchange.getRequestURI().getPath().substring("/api/".length());
            calls.add(method);
            Handler handler = handlers.get(method);
            if (handler == null) throw new Fail(Fail.UNKNOWN, "Not served by the stand-in: " + method);
            ReqBase reqBase = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), ReqBase.class);
            String json = EncryptUtil.decrypt(reqBase.Data);
            if (!EncryptUtil.sign(json + SIGN_KEY).equals(reqBase.Sign)) throw new Fail(Fail.SIGN, "Signature exception");
            Object bean;
            synchronized (state) {
                Req req = new Req(method, JsonParser.parseString(json).getAsJsonObject(),
                        state.byToken(reqBase.Token == null ? null : reqBase.Token.LoginToken));
                if (req.userId() != 0 && req.userId() != req.user().id) throw new Fail(Fail.LOGIN, LOGIN_INVALID);
                bean = handler.handle(req);
            }
            reply.Res.Status = 100;
            reply.Res.Message = "success";
            reply.BizData = EncryptUtil.encrypt(GSON.toJson(bean));
        } catch (Fail f) {
            reply.Res.Status = f.status;
            reply.Res.Message = f.getMessage();
        } catch (Exception e) {
            reply.Res.Status = Fail.ERROR;
            reply.Res.Message = e.toString();
        }
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
