// Stand-in for the app's own HTTP server, which can't be had here: a small JDK HttpServer on
// 127.0.0.1 answering the app's endpoints in its envelope
// {"success", "error_code", "error_message", "data"}, computed from State and the request.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {

    /** Computes the "data" of a success envelope; throw ApiError for a failure envelope. */
    public interface Handler {
        Object handle(Call call);
    }

    /** A failure answered as {"success": false, "error_code": code, "error_message": message}. */
    public static final class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A handler's answer that is a web page: sent as text/html, not in the envelope. */
    public record Html(String text) {
        /** A whole page: [title] in its head, [body] as given. */
        public static Html page(String title, String body) {
            return new Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                    + body + "</body></html>");
        }

        /** [text] made safe to show in a page. */
        public static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;");
        }
    }

    /** Error code the app treats as an invalid token (net.ResponseObserver). */
    public static final String TOKEN_INVALID = "TokenInvalid";
    /** Missing or malformed request fields. */
    public static final String BAD_REQUEST = "1000";

    /** One request: path, JSON body (query parameters merged in), token and helpers. */
    public final class Call {
        public final String method;
        public final String path;
        public final JsonObject body;
        public final String token;
        private final HttpExchange exchange;

        Call(HttpExchange ex, String path, JsonObject body) {
            this.exchange = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.body = body;
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) auth = auth.substring(7);
            this.token = auth == null || auth.isBlank() ? null : auth.trim();
        }

        public State state() {
            return state;
        }

        public Peers peers() {
            return peers;
        }

        public String baseUrl() {
            return StubServer.this.baseUrl();
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The user owning the Authorization token, or null. */
        public State.Account userOrNull() {
            return state.byToken(token);
        }

        /** The user owning the Authorization token; answers TokenInvalid when there is none. */
        public State.Account user() {
            State.Account acc = userOrNull();
            if (acc == null) throw new ApiError(TOKEN_INVALID, "Your login has expired, please log in again");
            return acc;
        }

        /** First present, non-empty field among keys, as a string (numbers too), or null. */
        public String str(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
            }
            return null;
        }

        public String require(String... keys) {
            String v = str(keys);
            if (v == null) throw new ApiError(BAD_REQUEST, keys[0] + " is required");
            return v;
        }

        /** First present field among keys as a long (string or number), else def. */
        public long num(long def, String... keys) {
            String v = str(keys);
            if (v == null) return def;
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_REQUEST, keys[0] + " must be a number");
            }
        }
    }

    private final State state;
    private final Peers peers;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StubServer(State state, int port) throws IOException {
        this.state = state;
        this.peers = new Peers(state);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        UserApi.register(this);
        HomeApi.register(this);
        HomeAreaApi.register(this);
        SocketApi.register(this);
        AdsApi.register(this);
        CallApi.register(this);
        StoreApi.register(this);
        MineApi.register(this);
        ChatApi.register(this);
    }

    /** Starts a server on 127.0.0.1 at this port (0 = a free one), seeded from the seed file. */
    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            StubServer s = new StubServer(State.fromResource("stub-server-seed.json"), port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:PORT/" (trailing slash, as Retrofit needs). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public State state() {
        return state;
    }

    /** The anchors on the real-time messaging link. */
    public Peers peers() {
        return peers;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Adds or replaces the handler for a path such as "/v1/user/info". */
    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    // ---- dispatch ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = normalize(ex.getRequestURI().getPath());
            Handler h = routes.get(path);
            if (h != null) {
                answerApi(ex, path, h);
            } else if (state.uploads.containsKey(path)) {
                send(ex, 200, "application/octet-stream", state.uploads.get(path));
            } else if (path.endsWith(".png")) {
                send(ex, 200, "image/png", image(path));
            } else if (path.equals("/help") || path.equals("/transfer") || path.equals("/share")) {
                send(ex, 200, "text/html;charset=utf-8", page(path, ex.getRequestURI().getRawQuery()));
            } else {
                sendJson(ex, 404, envelope(false, "404", "No such endpoint: " + path, null));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void answerApi(HttpExchange ex, String path, Handler h) throws IOException {
        JsonObject env;
        try {
            Call call = new Call(ex, path, readBody(ex));
            Object data = h.handle(call);
            if (data instanceof Html page) {
                send(ex, 200, "text/html;charset=utf-8", page.text().getBytes(StandardCharsets.UTF_8));
                return;
            }
            env = envelope(true, "0", "", gson.toJsonTree(data));
        } catch (ApiError e) {
            env = envelope(false, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            env = envelope(false, "500", "Server error: " + e, null);
        }
        sendJson(ex, 200, env);
    }

    /** The body is plain JSON even though the app says Content-Encoding: gzip; empty means {}. */
    private static JsonObject readBody(HttpExchange ex) throws IOException {
        JsonObject body = new JsonObject();
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (type != null && type.startsWith("multipart/")) { // an upload: its parts are read by the handler
            body.addProperty("content_type", type);
            body.addProperty("multipart", new String(raw, StandardCharsets.ISO_8859_1));
        } else if (!text.isEmpty()) {
            try {
                JsonElement e = JsonParser.parseString(text);
                if (!e.isJsonObject()) throw new IllegalStateException();
                body = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(BAD_REQUEST, "Request body is not a JSON object");
            }
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                if (!body.has(k)) body.add(k, new JsonPrimitive(v));
            }
        }
        return body;
    }

    private static JsonObject envelope(boolean ok, String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", ok);
        o.addProperty("error_code", code);
        o.addProperty("error_message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** "/v1//user/info/" and "v1/user/info" both become "/v1/user/info". */
    private static String normalize(String path) {
        String p = ("/" + path).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject o) throws IOException {
        send(ex, status, "application/json;charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- placeholders for image and web-page URLs ----

    /** A 64x64 solid-colour PNG; the colour comes from the file name (e.g. the anchor id). */
    private byte[] image(String path) {
        return images.computeIfAbsent(path, p -> {
            String name = p.substring(p.lastIndexOf('/') + 1, p.length() - 4);
            float hue = (name.hashCode() & 0xffff) / 65536f;
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(hue, 0.45f, 0.9f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    private static byte[] page(String path, String query) {
        String title = switch (path) {
            case "/help" -> "Help and customer service";
            case "/transfer" -> "Move to the new app";
            default -> "Join me";
        };
        String q = query == null ? "" : Html.escape(query);
        return Html.page(title, "<h1>" + title + "</h1><p>" + q + "</p>").text().getBytes(StandardCharsets.UTF_8);
    }
}
