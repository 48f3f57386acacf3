// Stand-in for the app's servers (config, data API, recommendations, CDS, logging, promotion codes, edge, payment status) on 127.0.0.1.
package com.melveren.tivibucep.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every path the app builds under one base URL: the config file, the login form,
 * iap-dataapi/{public,private}/..., era-ada/browsing/..., /iap-cds, the logging paths,
 * promocode/1.0/..., emw-edge/... and the payment status service. Replies are computed from the
 * shipped data set (stubs/server/data) and what the app has written since start.
 * Start it with {@code LocalServer server = LocalServer.start();}, point the app at
 * {@link #baseUrl()}, and {@link #stop()} it at the end.
 */
public class LocalServer {

    /** The session cookie set by the login form and required on private paths. */
    static final String SESSION_COOKIE = "JSESSIONID";

    /** A handler of one route: the request in, the reply out. */
    interface Handler {
        Reply handle(Request request);
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String regex, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(regex);
            this.handler = handler;
        }
    }

    private final HttpServer httpServer;
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "local-server");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final ServerState state;
    private final String baseUrl;
    /** Requests being answered, CDS polls aside, and when the last of them was answered. */
    private final AtomicInteger answering = new AtomicInteger();
    private volatile long lastAnswered;

    private LocalServer(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + httpServer.getAddress().getPort();
        state = new ServerState(baseUrl);
        AccountRoutes.register(this, state);
        ActivityRoutes.register(this, state, ContentRoutes.register(this, state));
        httpServer.createContext("/", this::dispatch);
        httpServer.setExecutor(executor);
    }

    /** Starts a server on a free port of 127.0.0.1 with a fresh copy of the data set. */
    public static LocalServer start() {
        return start(0);
    }

    /**
     * Starts a server on the port of the address the app is pointed at (the tivibu.server
     * property, see util/Urls), or on a free port when it is not set.
     */
    private static LocalServer start(int port) {
        try {
            LocalServer server = new LocalServer(port);
            server.httpServer.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("local server did not start", e);
        }
    }

    private static LocalServer shared;

    private static int appPort() {
        String address = System.getProperty("tivibu.server");
        return address == null ? 0 : URI.create(address).getPort();
    }

    /**
     * The one server of this class loader, started on first use and put back to the shipped data
     * on every call. The app reads the server's address once per class loader, so tests that
     * run one after another share this server.
     */
    /** The server of this class loader as it is, or null before the first shared(). */
    public static synchronized LocalServer running() {
        return shared;
    }

    public static synchronized LocalServer shared() {
        if (shared == null) {
            shared = start(appPort());
        } else {
            shared.reset();
        }
        return shared;
    }

    /** Runs a server until the process ends, printing its base URL (for trying the app by hand). */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(appPort()).baseUrl());
        Thread.currentThread().join();
    }

    /** The base URL, without a trailing slash, e.g. http://127.0.0.1:40123 */
    public String baseUrl() {
        return baseUrl;
    }

    /** Puts the data set back as shipped (for a server shared by several tests). */
    public void reset() {
        state.reset();
    }

    public void stop() {
        state.stop();
        httpServer.stop(0);
        executor.shutdownNow();
    }

    /** The data the server holds now, as JSON (for tests that look at what the app wrote). */
    public JsonObject data() {
        synchronized (state) {
            return state.data.deepCopy();
        }
    }

    /** The logs received (each: path, device, user, body), oldest first. */
    public List<JsonObject> logs() {
        synchronized (state) {
            return new ArrayList<>(state.logs);
        }
    }

    /** The feedback petitions received (their JSON body plus the "query" message), oldest first. */
    public List<JsonObject> feedback() {
        synchronized (state) {
            return new ArrayList<>(state.feedback);
        }
    }

    /** Adds a route; a route added later answers before earlier ones on the same path. */
    void add(String method, String regex, Handler handler) {
        routes.add(0, new Route(method, regex, handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        boolean counted = !request.path.startsWith("/iap-cds");
        if (counted) {
            answering.incrementAndGet();
        }
        try {
            answer(exchange, request);
        } finally {
            if (counted) {
                lastAnswered = System.currentTimeMillis();
                answering.decrementAndGet();
            }
        }
    }

    /** Whether no request but a CDS poll has been in hand for the given time. */
    public boolean quietFor(long millis) {
        return answering.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private void answer(HttpExchange exchange, Request request) throws IOException {
        Reply reply;
        // One request at a time works on the state; a waiting CDS poll lets others in.
        try {
            synchronized (state) {
                reply = route(request);
            }
        } catch (Failure failure) {
            reply = failure.reply;
        } catch (RuntimeException e) {
            reply = Reply.error(400, "invalid-data", String.valueOf(e));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(header.getKey(), header.getValue());
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body;
        if (reply.body != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(Request request) {
        boolean pathFound = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (!matcher.matches()) {
                continue;
            }
            pathFound = true;
            if (!route.method.equals(request.method)) {
                continue;
            }
            for (int i = 1; i <= matcher.groupCount(); i++) {
                request.groups.add(matcher.group(i));
            }
            if (request.path.contains("/private/")) {
                String subscriberId = state.subscriberOfSession(request.cookie(SESSION_COOKIE));
                if (subscriberId == null) {
                    return Reply.error(401, "not-authenticated", "no session");
                }
                request.subscriberId = subscriberId;
            }
            return route.handler.handle(request);
        }
        return pathFound ? Reply.error(405, "not-allowed", request.method + " " + request.path)
                : Reply.error(404, "data-not-found", request.path);
    }

    /** One request: method, decoded path, query and form parameters, body and cookies. */
    static class Request {
        final String method;
        final String path;
        final String body;
        final Map<String, List<String>> query;
        final Map<String, List<String>> form;
        final List<String> groups = new ArrayList<>();
        private final String cookieHeader;
        /** The subscriber of the session, set on private paths. */
        String subscriberId;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = parse(exchange.getRequestURI().getRawQuery());
            body = read(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            form = contentType != null && contentType.startsWith("application/x-www-form-urlencoded")
                    ? parse(body) : new LinkedHashMap<String, List<String>>();
            cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
        }

        String group(int index) {
            return groups.get(index - 1);
        }

        String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> params(String name) {
            List<String> values = query.get(name);
            return values == null ? new ArrayList<String>() : values;
        }

        boolean flag(String name) {
            return "true".equalsIgnoreCase(param(name));
        }

        String field(String name) {
            List<String> values = form.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        JsonElement json() {
            return JsonParser.parseString(body.isEmpty() ? "null" : body);
        }

        JsonObject jsonObject() {
            JsonElement element = json();
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        String cookie(String name) {
            if (cookieHeader == null) {
                return null;
            }
            for (String part : cookieHeader.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
            return null;
        }

        private static String read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        private static Map<String, List<String>> parse(String raw) {
            Map<String, List<String>> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String part : raw.split("&")) {
                String[] pair = part.split("=", 2);
                String name = decode(pair[0]);
                if (!map.containsKey(name)) {
                    map.put(name, new ArrayList<String>());
                }
                map.get(name).add(pair.length == 2 ? decode(pair[1]) : "");
            }
            return map;
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Thrown by a handler to answer with an error reply at once. */
    static class Failure extends RuntimeException {
        final Reply reply;

        Failure(int status, String errorCode, String message) {
            super(errorCode, null, false, false);
            reply = Reply.error(status, errorCode, message);
        }
    }

    /** One reply: status, body and headers. */
    static class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        Reply(int status, String body, String contentType) {
            this(status, body == null ? null : body.getBytes(StandardCharsets.UTF_8), contentType);
        }

        static Reply json(JsonElement element) {
            return new Reply(200, element.toString(), "application/json; charset=utf-8");
        }

        static Reply ok() {
            return new Reply(200, (byte[]) null, null);
        }

        /** An error the app reads: the HTTP status and the error id in "errorCode". */
        static Reply error(int status, String errorCode, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("errorCode", errorCode);
            body.addProperty("message", message);
            return new Reply(status, body.toString(), "application/json; charset=utf-8");
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
