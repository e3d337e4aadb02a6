package org.pelrinia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's own API server (the backend behind lib/net/ApiService), which can't be
 * had. An HTTP server on 127.0.0.1 at an ephemeral port, holding its state in memory: what the
 * endpoints create is what they later list. Replies are JSON in the shape of the app's model beans:
 * {"error_code":0,"msg":"...","result":...}; error_code 0 is success.
 *
 * Endpoints come from every Endpoints implementation in this package (one file per part). They
 * share the users (account-shaped maps, see StartEndpoints), the log-in tokens, and per-part state
 * objects from state(Class).
 */
public class StubServer {

    /** A request as an endpoint sees it. */
    public static class Request {
        public final String method;
        public final String path;
        /** Path parameters ({name} in the route), the query and the form body, merged. */
        public final Map<String, String> params;
        public final Map<String, String> headers;
        /** The logged-in user's uid from the access-token header, or 0. */
        public final int uid;

        Request(String method, String path, Map<String, String> params, Map<String, String> headers, int uid) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.uid = uid;
        }

        public String get(String name) {
            return params.get(name);
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** Answers a request with a reply built by ok/error. */
    public interface Handler {
        Map<String, Object> handle(Request request);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final boolean needsLogin;
        final Handler handler;

        Route(String method, String pattern, boolean needsLogin, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.needsLogin = needsLogin;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                } else if (!parts[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    public static final int ERROR_NOT_LOGGED_IN = 2013;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final Map<Class<?>, Object> states = new ConcurrentHashMap<>();
    /** Users by uid: account fields as the app's Account bean names them. */
    public final Map<Integer, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** access_token -> uid. */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    /** Starts on 127.0.0.1 at a free port with every Endpoints of this package registered. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        for (Endpoints endpoints : discover()) {
            endpoints.register(server);
        }
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL that the app's API setting takes, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers an endpoint open to anyone; pattern as in ApiService, e.g. "user/send_sms/{mobile}". */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    /** Registers an endpoint for a logged-in user (request.uid is set), else ERROR_NOT_LOGGED_IN. */
    public void userRoute(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    /** One shared instance of a part's state class (made with its no-argument constructor). */
    @SuppressWarnings("unchecked")
    public <T> T state(Class<T> type) {
        return (T) states.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A new id, unique across the server. */
    public int nextId() {
        return ids.incrementAndGet();
    }

    /** The requests served so far, as "METHOD path". */
    public synchronized List<String> requests() {
        return new ArrayList<>(log);
    }

    public static Map<String, Object> ok(String msg, Object result) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error_code", 0);
        reply.put("msg", msg);
        reply.put("result", result);
        return reply;
    }

    public static Map<String, Object> ok(Object result) {
        return ok("success", result);
    }

    public static Map<String, Object> error(int code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error_code", code);
        reply.put("msg", msg);
        return reply;
    }

    /** A map from alternating keys and values. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, Object> reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = error(500, "server error: " + e);
        }
        // A reply with "file" (bytes) is a stored file, sent as it is.
        byte[] file = reply != null && reply.get("file") instanceof byte[] ? (byte[]) reply.get("file") : null;
        byte[] body = file != null ? file : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        synchronized (this) {
            log.add(method + " " + path);
        }
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        String token = headers.get("access-token");
        Integer uid = token == null ? null : tokens.get(token);
        String[] segments = path.split("/");
        for (Route route : routes) {
            Map<String, String> pathParams = route.match(method, segments);
            if (pathParams == null) continue;
            if (route.needsLogin && uid == null) {
                return error(ERROR_NOT_LOGGED_IN, "请重新登录");
            }
            params.putAll(pathParams);
            synchronized (this) {
                return route.handler.handle(new Request(method, path, params, headers, uid == null ? 0 : uid));
            }
        }
        return error(404, "no such endpoint in the stand-in server: " + method + " " + path);
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Every public Endpoints class compiled into this package's folder. */
    private static List<Endpoints> discover() {
        List<Endpoints> found = new ArrayList<>();
        String pkg = StubServer.class.getPackage().getName();
        File dir;
        try {
            // Through the class loader: under Robolectric's sandbox a class has no code source.
            dir = new File(StubServer.class.getClassLoader().getResource(pkg.replace('.', '/')).toURI());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String[] names = dir.list();
        if (names == null) return found;
        java.util.Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) continue;
            try {
                Class<?> type = Class.forName(pkg + "." + name.substring(0, name.length() - 6), true,
                        StubServer.class.getClassLoader());
                if (Endpoints.class.isAssignableFrom(type) && !type.isInterface()
                        && java.lang.reflect.Modifier.isPublic(type.getModifiers())) {
                    found.add((Endpoints) type.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }
}
