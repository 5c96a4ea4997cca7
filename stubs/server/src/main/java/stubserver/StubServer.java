// A stand-in for the app's backend, which can't be had here: a small HTTP/1.1 server on this machine's
// loopback with in-memory state. Every answer is computed from the requests it has seen. This file holds the
// start/stop API, the HTTP plumbing (request parsing, multipart, replies), the routing and the FLResult envelope.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. {@link #start(int)} binds 127.0.0.1 (port 0 = a free port) and serves until
 * {@link #stop()}. Written on plain sockets rather than com.sun.net.httpserver because that server rewrites
 * header names ("ETag" becomes "Etag"), and the OSS SDK looks its headers up case-sensitively.
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A route's work: returns the FLResult data (wrapped with code 0) or a {@link Reply} sent as it is. */
    interface Handler {
        Object handle(Call c) throws Exception;
    }

    private static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    private final Map<String, Route> exact = new HashMap<>();
    private final Map<String, Route> prefixes = new LinkedHashMap<>();
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    final State state = new State();
    private final Oss oss = new Oss(state);
    private final WalletApi wallet;

    private StubServer(int port) throws IOException {
        socket = new ServerSocket();
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        new AccountApi(this, state);
        wallet = new WalletApi(this, state);
        new EvidenceApi(this, state);
        pool.execute(this::acceptLoop);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        log("listening on " + server.baseUrl());
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
    }

    /**
     * What the payment provider would report: the order is paid, its coins are credited. The app's billing
     * stand-in answers unpaid, so only test code calls this.
     */
    public void settleOrder(String orderNo) {
        synchronized (state) {
            wallet.settle(orderNo);
        }
    }

    /** The last SMS or e-mail code "sent" to this phone number or address (as the log shows), or null. */
    public String lastCode(String to) {
        synchronized (state) {
            return state.outbox.get(to);
        }
    }

    /** Port from the first argument, else the system property stub.port, else 8999. */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8999"));
        start(port);
        Thread.currentThread().join();
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    // ---- routing -------------------------------------------------------------------------------------

    /** Registers a route; a path ending in '/' matches every path under it. */
    void route(String method, String path, boolean auth, Handler handler) {
        (path.endsWith("/") ? prefixes : exact).put(method + " " + path, new Route(auth, handler));
    }

    private Route find(String method, String path) {
        Route r = exact.get(method + " " + path);
        if (r != null) return r;
        for (Map.Entry<String, Route> e : prefixes.entrySet()) {
            if ((method + " " + path).startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    private Reply dispatch(Call c) {
        try {
            Route r = find(c.method, c.path);
            synchronized (state) {
                if (r == null) {
                    Reply o = oss.handle(c);
                    return o != null ? o : Reply.json(404, envelope(404, "接口不存在: /" + c.path, null));
                }
                if (r.auth) c.session = state.authenticate(c.header("x-access-token"));
                Object data = r.handler.handle(c);
                return data instanceof Reply ? (Reply) data : Reply.json(200, envelope(0, "success", data));
            }
        } catch (State.Fail f) {
            return Reply.json(200, envelope(f.code, f.getMessage(), f.data));
        } catch (NumberFormatException | JsonParseException | UnsupportedOperationException e) {
            return Reply.json(200, envelope(1001, "参数格式错误: " + e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.json(500, envelope(500, "服务器内部错误: " + e, null));
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    // ---- HTTP ----------------------------------------------------------------------------------------

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            s.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            String line = readLine(in);
            if (line == null || line.isEmpty()) return;
            String[] parts = line.split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                if (i > 0) headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            Call c = new Call(parts[0], parts.length > 1 ? parts[1] : "/", headers, readBody(in, headers),
                s.getInetAddress().getHostAddress(), port());
            Reply r = dispatch(c);
            Object code = r.type.startsWith("application/json") ? GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), JsonObject.class).get("code") : null;
            log(c.method + " " + parts[1] + " -> " + r.status + (code != null ? " code=" + code : ""));
            write(out, r, !"HEAD".equals(c.method));
        } catch (IOException | RuntimeException e) {
            // the client went away; nothing to answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') {
            if (ch != '\r') b.write(ch);
        }
        return ch == -1 && b.size() == 0 ? null : b.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                b.write(in.readNBytes(size));
            }
            while (!readLine(in).isEmpty()) {
                // trailers are dropped
            }
            return b.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }

    private static void write(OutputStream out, Reply r, boolean withBody) throws IOException {
        StringBuilder h = new StringBuilder("HTTP/1.1 ").append(r.status).append(r.status < 400 ? " OK" : " Error").append("\r\n");
        h.append("Date: ").append(DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC))).append("\r\n");
        h.append("Content-Type: ").append(r.type).append("\r\n");
        h.append("Content-Length: ").append(r.body.length).append("\r\n");
        h.append("Connection: close\r\n");
        r.headers.forEach((k, v) -> h.append(k).append(": ").append(v).append("\r\n"));
        out.write(h.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        if (withBody) out.write(r.body);
        out.flush();
    }

    // ---- request and reply -----------------------------------------------------------------------------

    /** One request, with the session of its token once the route is an authed one. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers;
        final byte[] body;
        final String remote;
        private final int port;
        State.Session session;
        private JsonObject json;

        Call(String method, String target, Map<String, String> headers, byte[] body, String remote, int port) {
            this.method = method;
            this.headers = headers;
            this.body = body;
            this.remote = remote;
            this.port = port;
            int q = target.indexOf('?');
            String p = q < 0 ? target : target.substring(0, q);
            if (p.startsWith("http://")) p = p.substring(p.indexOf('/', 7));
            this.path = decode(p.replace("+", "%2B")).replaceFirst("^/+", "");
            if (q >= 0) {
                for (String kv : target.substring(q + 1).split("&")) {
                    if (kv.isEmpty()) continue;
                    int e = kv.indexOf('=');
                    query.put(decode(e < 0 ? kv : kv.substring(0, e)), e < 0 ? "" : decode(kv.substring(e + 1)));
                }
            }
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        /** The base URL as this client reached the server, so links it gets back work from where it is. */
        String base() {
            String host = header("host");
            return "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host) + "/";
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonElement e = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                if (!e.isJsonObject()) throw new State.Fail(1001, "请求体应为 JSON 对象");
                json = e.getAsJsonObject();
            }
            return json;
        }

        /** The parts of a multipart/form-data body. */
        List<Part> parts() {
            String type = header("content-type");
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) throw new State.Fail(1001, "需要 multipart/form-data 请求");
            String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
            byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Part> list = new ArrayList<>();
            int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
            while (pos >= 0) {
                pos += delimiter.length - 2;
                if (pos + 1 >= body.length || (body[pos] == '-' && body[pos + 1] == '-')) break;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
                int next = indexOf(body, delimiter, headEnd + 4);
                if (headEnd < 0 || next < 0) break;
                list.add(new Part(new String(body, pos, headEnd - pos, StandardCharsets.UTF_8),
                    Arrays.copyOfRange(body, headEnd + 4, next)));
                pos = next + 2;
            }
            return list;
        }

        private static int indexOf(byte[] data, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (data[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    /** One part of a multipart body: its form name, its file name (null for a plain field) and its bytes. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String head, byte[] data) {
            this.data = data;
            this.name = param(head, "name");
            this.filename = param(head, "filename");
            String type = null;
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) type = line.substring(13).trim();
            }
            this.contentType = type;
        }

        private static String param(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) return null;
            int start = i + key.length() + 4;
            return head.substring(start, head.indexOf('"', start));
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** A reply sent as it is: status, content type, extra headers (their names kept as written) and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
