/*
 * Stand-in for the app's backend server: a plain JVM program on the JDK's com.sun.net.httpserver that
 * serves the REST paths of com.alratix.lockclient.api.Api and the picture/app-update downloads, on
 * the port of the api_host string resource, with its data from stubs/server/seed.json.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP side: routing, sessions (cookie SESSION), the JSON envelope and errors. Answers are
 * HTTP 200 {"code":0,"error":null,"detail":...}; HTTP 401 without a session; HTTP 400
 * {"code":N,"error":"text"} when a call is refused. Run from the project root.
 */
public class StubBackend {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final State state;
    private final Handlers handlers;
    private final String baseUrl;

    private StubBackend(String baseUrl, State state) throws IOException {
        this.baseUrl = baseUrl;
        this.state = state;
        this.handlers = new Handlers(state, baseUrl);
        URI uri = URI.create(baseUrl);
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the backend on the port of api_host (src/main/res/values/config.xml) with a fresh
     * state from stubs/server/seed.json; paths are relative to the project root.
     */
    public static StubBackend start() throws IOException {
        String config = new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"api_host\">([^<]+)<").matcher(config);
        if (!m.find()) {
            throw new IOException("api_host not found in config.xml");
        }
        Path dir = Paths.get("stubs/server");
        return new StubBackend(m.group(1).trim(), new State(dir));
    }

    public void stop() {
        server.stop(0);
    }

    /** The in-memory data, for tests. */
    public State state() {
        return state;
    }

    /** The last unused SMS code sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) throws Exception {
        StubBackend backend = start();
        System.out.println("Stand-in backend listening on " + backend.baseUrl());
        Thread.currentThread().join();
    }

    /** A refused call: HTTP status, the envelope's code and its text. */
    static class ApiError extends RuntimeException {
        final int status;
        final int code;

        ApiError(int status, int code, String text) {
            super(text);
            this.status = status;
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    static class Req {
        final HttpExchange ex;
        final String rest;
        final byte[] body;
        final Map<String, String> query = new HashMap<>();
        String session;
        JsonObject user;
        /** Set by a handler whose answer is its own JSON object instead of the envelope. */
        boolean flat;
        /** Content type of a byte[] answer. */
        String type = "application/octet-stream";

        Req(HttpExchange ex, String rest, byte[] body) throws IOException {
            this.ex = ex;
            this.rest = rest;
            this.body = body;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        query.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                    }
                }
            }
        }

        /** The body as JSON (an object, or an array for roomsDel). */
        JsonElement json() {
            try {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                return e.isJsonNull() ? new JsonObject() : e;
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        String phone() {
            return user.get("phone").getAsString();
        }

        /** The multipart/form-data part with this name (bytes and content type), or null. */
        Part part(String name) {
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            int b = ct == null ? -1 : ct.indexOf("boundary=");
            if (b < 0) {
                return null;
            }
            byte[] boundary = ("--" + ct.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headStart = start + boundary.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, boundary, headStart);
                if (headEnd < 0 || next < 0) {
                    return null;
                }
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (n.find() && n.group(1).equals(name)) {
                    Matcher t = Pattern.compile("(?i)Content-Type:\\s*(\\S+)").matcher(head);
                    byte[] data = new byte[next - 2 - (headEnd + 4)];
                    System.arraycopy(body, headEnd + 4, data, 0, data.length);
                    return new Part(data, t.find() ? t.group(1) : "application/octet-stream");
                }
                start = next;
            }
            return null;
        }
    }

    static class Part {
        final byte[] data;
        final String type;

        Part(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Handlers.Route route = handlers.find(ex.getRequestMethod() + " " + path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8", error(404, "接口不存在"));
                return;
            }
            Req r = new Req(ex, path.substring(route.path.length()), read(ex.getRequestBody()));
            Object out;
            synchronized (state) {
                r.session = session(ex.getRequestHeaders().getFirst("Cookie"));
                String phone = r.session == null ? null : state.sessions.get(r.session);
                r.user = phone == null ? null : state.user(phone);
                if (route.needsSession && r.user == null) {
                    send(ex, 401, "text/plain", new byte[0]);
                    return;
                }
                out = route.call.handle(r);
            }
            if (out instanceof byte[]) {
                send(ex, 200, r.type, (byte[]) out);
            } else {
                JsonObject json;
                if (r.flat) {
                    json = (JsonObject) out;
                } else {
                    json = new JsonObject();
                    json.addProperty("code", 0);
                    json.add("error", null);
                    json.add("detail", GSON.toJsonTree(out));
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
            }
        } catch (ApiError e) {
            send(ex, e.status, "application/json; charset=utf-8", error(e.code, e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", error(500, "服务器错误"));
        } finally {
            ex.close();
        }
    }

    /** The SESSION value from a Cookie header such as "SESSION=abc; Path=/". */
    private static String session(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            part = part.trim();
            if (part.startsWith("SESSION=")) {
                return part.substring(8);
            }
        }
        return null;
    }

    private static byte[] error(int code, String text) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("error", text);
        return GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
