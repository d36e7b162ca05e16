/*
 * Stand-in for the app's own server (the school back end behind RetrofitHelper.BASE_URL), which
 * cannot be had. It is a small HTTP server on 127.0.0.1 built on the JDK's
 * com.sun.net.httpserver and Gson. It takes the form POSTs the app's ApiService sends
 * (application/x-www-form-urlencoded, and multipart/form-data for uploads) and answers in the app's
 * envelope {"code":0,"info":"…","data":…}: code 0 is success, any other code is a failure whose
 * info is the message shown to the user. Its state lives in memory, seeded at start from seed.json
 * (stubs/server/seed.json, on the test class path).
 *
 * Each area of the API is a class that keeps its own state and puts its handlers into the
 * path -> handler table (see Accounts). Tests call start(); main() runs it by hand.
 */
package com.lanrivo.school.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** The system property the app's RetrofitHelper.BASE_URL is read from. */
    public static final String URL_PROPERTY = "school.server.url";
    /**
     * Marks a running server in this JVM. Robolectric loads test classes once per sandbox class
     * loader, so a static field alone would start one server per sandbox; System properties are
     * shared by all of them.
     */
    private static final String RUNNING_PROPERTY = StubServer.class.getName() + ".running";

    /** Failure code for any refused request; 1001 when the token is missing or unknown. */
    public static final int FAIL = 1;
    public static final int NOT_LOGGED_IN = 1001;

    static final Gson GSON = new Gson();

    /** One endpoint: reads the form and returns the answer, or throws a Failure. */
    public interface Handler {
        Reply handle(Form form) throws Failure;
    }

    /**
     * A successful answer: the envelope's info and data (never null), or with a content type the
     * bytes of a page or file, sent as they are.
     */
    public static final class Reply {
        final String info;
        final Object data;
        final String contentType;

        Reply(String info, Object data, String contentType) {
            this.info = info;
            this.data = data;
            this.contentType = contentType;
        }
    }

    /** A refused request: a non-zero code and the Chinese message sent as info. */
    public static final class Failure extends Exception {
        final int code;

        Failure(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    /** An uploaded file of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The fields (and uploaded files) of one request. */
    public static final class Form {
        /** The request's path, for routes that serve a whole folder (see routes). */
        String path;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();

        /** The field's value, or null when it was not sent. */
        public String get(String name) {
            return fields.get(name);
        }

        /** The field's value, or the failure with the given message when it is absent or empty. */
        public String require(String name, String message) throws Failure {
            String value = fields.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw fail(message);
            }
            return value.trim();
        }

        public int getInt(String name, int defaultValue) {
            try {
                return Integer.parseInt(fields.get(name).trim());
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }

        public Upload file(String name) {
            return files.get(name);
        }
    }

    public static Reply ok(String info, Object data) {
        return new Reply(info, data == null ? new JsonObject() : data, null);
    }

    /** A page or file: the bytes are sent as they are, with this content type. */
    public static Reply raw(String contentType, byte[] bytes) {
        return new Reply(null, bytes, contentType);
    }

    public static Failure fail(String info) {
        return new Failure(FAIL, info);
    }

    public static Failure fail(int code, String info) {
        return new Failure(code, info);
    }

    private static String url;

    /**
     * path -> handler; handlers run one at a time on the server's single thread. A path ending in
     * "/" serves every path in that folder that has no route of its own.
     */
    private final Map<String, Handler> routes = new HashMap<>();
    final Accounts accounts;
    final School school;

    private StubServer(JsonObject seed) {
        accounts = new Accounts(seed);
        accounts.addRoutes(routes);
        school = new School(seed, accounts);
        school.addRoutes(routes);
        Classes classes = new Classes(seed, school);
        classes.addRoutes(routes);
        Community community = new Community(seed, accounts, school);
        community.addRoutes(routes);
        Members members = new Members(seed, accounts, school);
        members.addRoutes(routes);
        Homework homework = new Homework(seed, accounts, school);
        homework.addRoutes(routes);
        Lives lives = new Lives(seed, school);
        lives.addRoutes(routes);
    }

    /**
     * Starts the server once per JVM on a free port of 127.0.0.1, sets the system property
     * school.server.url to its address and returns it. Later calls return the same address.
     */
    public static synchronized String start() {
        String running = System.getProperty(RUNNING_PROPERTY);
        if (running != null) {
            url = running;
        }
        if (url == null) {
            try {
                url = new StubServer(readSeed()).listen();
            } catch (IOException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            System.setProperty(RUNNING_PROPERTY, url);
        }
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("[stub] server at " + start());
        Thread.currentThread().join();
    }

    private static JsonObject readSeed() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private String listen() throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::exchange);
        // Started from a daemon thread, so that the server's own thread is a daemon too and does not
        // keep a test JVM alive.
        Thread starter = new Thread(server::start, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        JsonObject envelope = new JsonObject();
        Handler handler = routes.get(path);
        for (int slash = path.indexOf('/', 1); handler == null && slash > 0; slash = path.indexOf('/', slash + 1)) {
            handler = routes.get(path.substring(0, slash + 1));
        }
        try {
            if (handler == null) {
                status = 404;
                throw fail(404, "接口不存在：" + path);
            }
            Form form = readForm(exchange);
            form.path = path;
            Reply reply = handler.handle(form);
            if (reply.contentType != null) {
                send(exchange, 200, reply.contentType, (byte[]) reply.data);
                return;
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("info", reply.info);
            envelope.add("data", reply.data instanceof JsonElement ? (JsonElement) reply.data : GSON.toJsonTree(reply.data));
        } catch (Failure f) {
            envelope.addProperty("code", f.code);
            envelope.addProperty("info", f.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            envelope.addProperty("code", 500);
            envelope.addProperty("info", "服务器内部错误");
            envelope.add("data", JsonNull.INSTANCE);
        }
        System.out.println("[stub] " + path + " -> " + envelope.get("code") + " " + envelope.get("info").getAsString());
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- reading requests ----

    private static Form readForm(HttpExchange exchange) throws IOException {
        Form form = new Form();
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), form);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (boundary.find()) {
                parseMultipart(body, boundary.group(1), form);
            }
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        }
        return form;
    }

    private static void parseUrlEncoded(String text, Form form) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(byte[] body, String boundary, Form form) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length + 2; // after "\r\n" (or "--" at the end)
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, blankLine, partStart);
            if (headersEnd > 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))]; // without the "\r\n" before the delimiter
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                addPart(headers, content, form);
            }
            start = next;
        }
    }

    private static void addPart(String headers, byte[] content, Form form) {
        Matcher name = NAME.matcher(headers);
        if (!name.find()) {
            return;
        }
        String contentType = null;
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-type:")) {
                contentType = line.substring("content-type:".length()).trim();
            }
        }
        Matcher fileName = FILE_NAME.matcher(headers);
        if (fileName.find()) {
            form.files.put(name.group(1), new Upload(fileName.group(1), contentType, content));
            return;
        }
        String value = new String(content, StandardCharsets.UTF_8);
        // Retrofit's Gson converter sends @Part values as JSON ("3.0.0" with its quotes, 11 as is).
        if (contentType != null && contentType.startsWith("application/json") && value.startsWith("\"")) {
            value = GSON.fromJson(value, String.class);
        }
        form.fields.put(name.group(1), value);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
