package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement backend of the app: one in-memory HTTP server on a loopback port that answers both
 * path families the app calls ({@code /zeus-gateway-api/...} and {@code /zeus-cmm/...}), acts as the
 * OSS endpoint for the OSS SDK (PutObject plus the upload callback), and serves the stored files.
 * Every request is answered from the state in {@link Store}; one log line per request goes to stdout.
 *
 * <p>Tests start it in-process with {@link #start(int)} (0 = a free port) and point the app at
 * {@link #baseUrl()}; the public hooks below stand in for the outside parties (SMS gateway, payment
 * gateways, riders, the platform) whose part the app never plays itself.
 */
public class StubServer {
    /** A request handler: answers an object that is written as JSON (or a {@link Page}). */
    interface Api {
        Object call(Req r) throws Fail;
    }

    /** A refusal: answered as {@code {"code": code, "message": message}}. */
    static class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(-1, message);
        }
    }

    /** A non-JSON answer (HTML page). */
    static class Page {
        final String contentType, text;

        Page(String contentType, String text) {
            this.contentType = contentType;
            this.text = text;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    final Oss oss;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Api> routes = new HashMap<>();
    private volatile boolean down;
    private final Map<String, Object[]> faults = new ConcurrentHashMap<>();

    private StubServer(int port, boolean demo) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store.baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store.seedReference();
        if (demo) {
            store.seedDemo();
        }
        store.release.versionCode = 1;
        store.release.version = "1.0";
        oss = new Oss(this);
        new Accounts(this).routes(routes);
        new Shops(this).routes(routes);
        new Orders(this).routes(routes);
        new Money(this).routes(routes);
        oss.routes(routes);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with the demo catalogue on {@code port} (0 = any free port). */
    public static StubServer start(int port) {
        return start(port, true);
    }

    /** Starts a server; {@code demo} adds two demo shops with goods to the reference data. */
    public static StubServer start(int port, boolean demo) {
        try {
            StubServer s = new StubServer(port, demo);
            System.out.println("[stub] listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:<port>}: the value for the app's {@code cmm.server} property. */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The server's state, for tests that check what it holds (lock on it while reading). */
    public Store store() {
        return store;
    }

    /** Runs the server as a process: port from the first argument, else {@code -Dcmm.port}, else 8185. */
    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("cmm.port", "8185"));
        start(port);
    }

    // ---- hooks for the outside parties ----

    /** The last SMS code sent to {@code mobile} (what the phone would receive), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (store) {
            Store.SmsCode c = store.smsCodes.get(mobile);
            return c == null ? null : c.code;
        }
    }

    /** Publishes a newer release: /cmm/app/upgrade announces it and its file is served at downloadUrl. */
    public void publishRelease(int versionCode, String versionName, String modifyContent, byte[] apk) {
        synchronized (store) {
            store.release.versionCode = versionCode;
            store.release.version = versionName;
            store.release.modifyContent = modifyContent == null ? "" : modifyContent;
            store.release.apk = apk;
        }
    }

    /** The payment gateway's notice: pays every unpaid order of a checkout (total_no) or one order. */
    public boolean payOrder(String no, String payType) {
        synchronized (store) {
            return Orders.pay(store, no, payType);
        }
    }

    /** A rider picks up a paid order. */
    public boolean shipOrder(String orderNo, String riderName, String riderMobile) {
        synchronized (store) {
            Store.Order o = store.orderByNo(orderNo);
            if (o == null || (o.state != Store.PAID && o.state != Store.SHIPPED)) {
                return false;
            }
            o.state = Store.SHIPPED;
            o.riderName = riderName;
            o.riderMobile = riderMobile;
            return true;
        }
    }

    /** The rider hands over a shipped order: it waits for evaluation and its seller is credited. */
    public boolean deliverOrder(String orderNo) {
        synchronized (store) {
            Store.Order o = store.orderByNo(orderNo);
            if (o == null || o.state != Store.SHIPPED) {
                return false;
            }
            o.state = Store.RECEIVED;
            store.creditSeller(o);
            return true;
        }
    }

    /** The bank's answer to a withdrawal: paid out, or failed (the amount goes back to the balance). */
    public boolean completeWithdrawal(int withdrawalId, boolean success) {
        synchronized (store) {
            return Money.complete(store, withdrawalId, success);
        }
    }

    /** The platform's decision on an intervention: refund the buyer, or refuse with a reason. */
    public boolean resolveIntervention(int refundId, boolean refund, String reason) {
        synchronized (store) {
            return Orders.resolveIntervention(store, refundId, refund, reason);
        }
    }

    /** An outage: while down, every request is answered 503 with a plain-text page; its end also clears each {@link #fault}. */
    public void setDown(boolean down) {
        this.down = down;
        if (!down) {
            faults.clear();
        }
    }

    /**
     * A fault on one path (as the app calls it), until the outage flag is next cleared: each request
     * to it is answered with this HTTP status and body, or with status 0 its connection drops unanswered.
     */
    public void fault(String path, int status, String body) {
        faults.put(path, new Object[] {status, body});
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            if (down) {
                send(ex, 503, "text/plain", "Service Unavailable".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object[] fault = faults.get(path);
            if (fault != null) {
                readAll(ex.getRequestBody());
                if ((int) fault[0] == 0) {
                    ex.close(); // no answer: the connection drops, as on a network failure
                } else {
                    send(ex, (int) fault[0], "application/json;charset=utf-8", ((String) fault[1]).getBytes(StandardCharsets.UTF_8));
                }
                log(method, path, "", (int) fault[0], "fault");
                return;
            }
            if (method.equals("PUT")) {
                oss.putObject(ex);
                return;
            }
            if ((method.equals("GET") || method.equals("HEAD")) && oss.serveFile(ex, path)) {
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            String text = new String(raw, StandardCharsets.UTF_8);
            Api api = routes.get(path);
            if (api == null) {
                send(ex, 404, "application/json;charset=utf-8",
                        GSON.toJson(J.m("code", 404, "message", "no such path")).getBytes(StandardCharsets.UTF_8));
                log(method, path, text, 404, "");
                return;
            }
            Req r = new Req(ex, parseBody(text, ex.getRequestHeaders().getFirst("Content-Type")));
            Object out;
            synchronized (store) {
                try {
                    out = api.call(r);
                } catch (Fail f) {
                    out = J.m("code", f.code, "message", f.getMessage());
                }
            }
            if (out instanceof Page) {
                Page p = (Page) out;
                send(ex, 200, p.contentType, p.text.getBytes(StandardCharsets.UTF_8));
                log(method, path, text, 200, "page");
            } else {
                String json = GSON.toJson(out);
                send(ex, 200, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                Object code = out instanceof Map ? ((Map<?, ?>) out).get("code") : null;
                log(method, path, text, 200, code == null ? "" : "code=" + code);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    GSON.toJson(J.m("code", 500, "message", "server error: " + e)).getBytes(StandardCharsets.UTF_8));
            log(method, path, "", 500, e.toString());
        }
    }

    static JsonObject parseBody(String text, String contentType) {
        if (text == null || text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                return e.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
            // not JSON: read it as a form below
        }
        JsonObject o = new JsonObject();
        if (contentType != null && contentType.contains("x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    o.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return o;
    }

    static void log(String method, String path, String body, int status, String note) {
        String b = body == null ? "" : body.replace('\n', ' ').replaceAll("(\"password\"\\s*:\\s*\")[^\"]*", "$1***");
        if (b.length() > 200) {
            b = b.substring(0, 200) + "...";
        }
        System.out.println("[stub] " + method + " " + path + (b.isEmpty() ? "" : " " + b) + " -> " + status
                + (note.isEmpty() ? "" : " " + note));
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
        }
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    /** One request's JSON body, with lenient readers (numbers may arrive as strings and back). */
    static class Req {
        final HttpExchange ex;
        final JsonObject body;

        Req(HttpExchange ex, JsonObject body) {
            this.ex = ex;
            this.body = body;
        }

        boolean has(String k) {
            JsonElement e = body.get(k);
            return e != null && !e.isJsonNull();
        }

        /** An integer, or null when absent, empty or not a number. */
        Integer optInt(String k) {
            Double d = optDouble(k);
            return d == null ? null : (int) Math.round(d);
        }

        int requireInt(String k) throws Fail {
            Integer v = optInt(k);
            if (v == null) {
                throw new Fail("缺少参数" + k);
            }
            return v;
        }

        Double optDouble(String k) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
                return null;
            }
            try {
                String s = e.getAsString().trim();
                return s.isEmpty() ? null : Double.valueOf(s);
            } catch (NumberFormatException ex) {
                return null;
            }
        }

        double requireDouble(String k) throws Fail {
            Double v = optDouble(k);
            if (v == null) {
                throw new Fail("缺少参数" + k);
            }
            return v;
        }

        /** A string (numbers as text), or null when absent. */
        String optString(String k) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A trimmed string, "" when absent. */
        String str(String k) {
            String s = optString(k);
            return s == null ? "" : s.trim();
        }

        /** A JSON array, also when it arrives as a string holding JSON text; empty when absent. */
        JsonArray arr(String k) throws Fail {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull()) {
                return new JsonArray();
            }
            if (e.isJsonPrimitive()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ex) {
                    throw new Fail("参数" + k + "格式错误");
                }
            }
            if (e.isJsonArray()) {
                return e.getAsJsonArray();
            }
            if (e.isJsonPrimitive()) {
                JsonArray a = new JsonArray();
                a.add(e);
                return a;
            }
            throw new Fail("参数" + k + "格式错误");
        }

        List<Integer> ints(String k) throws Fail {
            List<Integer> list = new ArrayList<>();
            for (JsonElement e : arr(k)) {
                Integer v = J.toInt(e);
                if (v == null) {
                    throw new Fail("参数" + k + "格式错误");
                }
                list.add(v);
            }
            return list;
        }

        /** A JSON object, also when it arrives as a string holding JSON text; empty when absent. */
        JsonObject obj(String k) {
            JsonElement e = body.get(k);
            try {
                if (e != null && e.isJsonPrimitive()) {
                    e = JsonParser.parseString(e.getAsString());
                }
            } catch (RuntimeException ex) {
                return new JsonObject();
            }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** Small JSON helpers. */
    static class J {
        /** An ordered map from alternating keys and values; null values are left out of the JSON. */
        static Map<String, Object> m(Object... kv) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int i = 0; i + 1 < kv.length; i += 2) {
                m.put((String) kv[i], kv[i + 1]);
            }
            return m;
        }

        static Map<String, Object> ok(Object data) {
            return m("code", 0, "message", "成功", "data", data);
        }

        static Map<String, Object> ok() {
            return m("code", 0, "message", "成功");
        }

        static Integer toInt(JsonElement e) {
            if (e == null || !e.isJsonPrimitive()) {
                return null;
            }
            JsonPrimitive p = e.getAsJsonPrimitive();
            try {
                return (int) Math.round(Double.parseDouble(p.getAsString().trim()));
            } catch (NumberFormatException ex) {
                return null;
            }
        }

        /** The items of page {@code pageNo} (1-based) of {@code size} items. */
        static <T> List<T> page(List<T> all, int pageNo, int size) {
            if (pageNo < 1) {
                pageNo = 1;
            }
            if (size < 1) {
                size = 10;
            }
            int from = (pageNo - 1) * size;
            if (from >= all.size()) {
                return new ArrayList<>();
            }
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }
    }
}
