/*
 * Backend stand-in: the app's own servers (app-server.example, api.example, ... see stubs/hosts)
 * cannot be had, so this one small HTTP server on 127.0.0.1 answers the paths the app calls, with
 * the JSON shape the app parses. It keeps in memory what the app writes and prints what a real
 * service would send a person (the SMS code). Routes live in Routes.java.
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {
    public interface Route {
        Object handle(Request request);
    }

    /** One call as the server saw it: path without the leading slash, query and form parameters. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    public static final Gson GSON = new Gson();
    private static Backend running;

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    /** Every call received, oldest first. */
    public final List<Request> calls = Collections.synchronizedList(new ArrayList<>());

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in on port 80 once per JVM, with the app's routes, and returns it. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend(80);
            Routes.install(running);
        }
        return running;
    }

    /**
     * Paths are matched without case, as the app writes the same path in several cases; "x/*"
     * answers every path under x that has no route of its own. Returns the route the path had,
     * so that a test can put it back.
     */
    public Route route(String path, Route route) {
        return routes.put(path.toLowerCase(), route);
    }

    /** The newest call to a path, or null. */
    public Request last(String path) {
        synchronized (calls) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                if (calls.get(i).path.equalsIgnoreCase(path)) {
                    return calls.get(i);
                }
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Request request = new Request(ex.getRequestMethod(), path);
        parseForm(ex.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request.params);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        calls.add(request);
        Route route = routes.get(path.toLowerCase());
        int slash = path.indexOf('/');
        if (route == null && slash > 0) {
            route = routes.get(path.substring(0, slash).toLowerCase() + "/*");
        }
        int status = 200;
        String reply;
        byte[] bytes = null;
        if (route == null) {
            System.err.println("[backend] no route for " + path);
            status = 404;
            reply = "no such path";
        } else {
            try {
                Object out = route.handle(request);
                bytes = out instanceof byte[] ? (byte[]) out : null;
                reply = out instanceof String ? (String) out : bytes != null ? "" : GSON.toJson(out);
            } catch (RuntimeException e) {
                status = 500;
                reply = String.valueOf(e);
            }
        }
        // A route may answer bytes (the images); everything else is JSON text.
        ex.getResponseHeaders().set("Content-Type", bytes != null ? "image/png" : "application/json; charset=utf-8");
        bytes = bytes != null ? bytes : reply.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Text parts by name; a file part gives its file name. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            int file = part.indexOf("filename=\"");
            String value = file >= 0 && file < head
                    ? part.substring(file + 10, part.indexOf('"', file + 10))
                    : part.substring(head + 4).replaceFirst("\r\n$", "");
            into.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
