// Stand-in for the app's REST backend: HTTP server, request parsing (query, form, JSON, multipart) and replies.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Store store;
    private final Endpoints api;

    private StandInServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store(Path.of("stubs/server/seed.json"), "http://127.0.0.1:" + http.getAddress().getPort() + "/files/");
        api = new Endpoints(store);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Loads stubs/server/seed.json (relative to the working directory) and listens on 127.0.0.1:port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The device token last sent at login by the customer with this phone number, or null. */
    public String deviceToken(String phone) {
        synchronized (store) {
            return store.customers.values().stream().filter(c -> phone.equals(Store.s(c, "phone")))
                    .findFirst().map(c -> Store.s(c, "device_token")).orElse(null);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        JsonObject known = server.store.customers.values().iterator().next();
        System.out.println("Stand-in backend listening on http://127.0.0.1:" + server.port() + "/ - known customer "
                + Store.s(known, "phone") + " (api_token " + Store.s(known, "api_token") + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("files/")) {
                byte[] file = "GET".equals(ex.getRequestMethod()) ? store.files.get(path.substring(6)) : null;
                if (file == null) {
                    send(ex, 404, "application/json; charset=utf-8", fail("Không tìm thấy tệp"));
                } else {
                    send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", file);
                }
                return;
            }
            Endpoints.Route route = api.routes.get(path);
            if (route == null) {
                reply(ex, 404, fail("Không tìm thấy đường dẫn /" + path));
            } else if (!route.method().equals(ex.getRequestMethod())) {
                reply(ex, 405, fail("Phương thức " + ex.getRequestMethod() + " không được hỗ trợ"));
            } else {
                try {
                    Req req = parse(ex);
                    JsonObject body;
                    synchronized (store) {
                        if (route.auth()) {
                            req.customer = store.customerByToken(req.opt("api_token"));
                            if (req.customer == null) throw new Fail(401, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại");
                        }
                        body = route.handler().apply(req);
                    }
                    reply(ex, 200, body);
                } catch (Fail f) {
                    reply(ex, f.status, fail(f.getMessage()));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, fail("Lỗi máy chủ"));
        }
    }

    private static JsonObject fail(String message) {
        return Store.obj("result", false, "message", message);
    }

    private static void reply(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : Store.GSON.toJson((JsonElement) body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- request parsing ----

    private static Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        urlEncoded(ex.getRequestURI().getRawQuery(), req.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) return req;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            urlEncoded(new String(body, StandardCharsets.UTF_8), req.p);
        } else if (type.startsWith("application/json")) {
            try {
                JsonElement json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (!json.isJsonObject()) throw new Fail("Dữ liệu JSON không hợp lệ");
                req.putAll(json.getAsJsonObject());
            } catch (JsonSyntaxException e) {
                throw new Fail("Dữ liệu JSON không hợp lệ");
            }
        } else if (type.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=(\"?)([^\";]+)\\1").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!m.find()) throw new Fail("Thiếu boundary của multipart");
            multipart(body, m.group(2), req);
        }
        return req;
    }

    private static void urlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (!key.isEmpty()) into.put(decode(key), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Fail("Tham số không đúng mã hóa URL");
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    /** multipart/form-data: text parts go to the parameters, parts with a filename to the files. */
    static void multipart(byte[] body, String boundary, Req req) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        if (at < 0) throw new Fail("Dữ liệu multipart không hợp lệ");
        while (true) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return;
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, blank, start);
            if (next < 0 || headersEnd < 0 || headersEnd + 4 > next - 2) throw new Fail("Dữ liệu multipart không hợp lệ");
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                Matcher file = FILENAME.matcher(headers);
                if (file.find()) req.files.put(name.group(1), new Upload(file.group(1), content));
                else req.p.put(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int k = from; k <= data.length - part.length; k++) {
            for (int j = 0; j < part.length; j++) if (data[k + j] != part[j]) continue outer;
            return k;
        }
        return -1;
    }

    record Upload(String filename, byte[] bytes) {
    }

    /** A refused request: answered as {result:false, message} with HTTP 200 unless another status is given. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(String message) {
            this(200, message);
        }

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** The parameters of a request (query, form, JSON or multipart text parts), its file parts and its customer. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();
        JsonObject customer;

        void putAll(JsonObject json) {
            json.entrySet().forEach(e -> {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            });
        }

        String opt(String key) {
            String v = p.get(key);
            return v == null ? null : v.trim();
        }

        String need(String key) {
            String v = opt(key);
            if (v == null || v.isEmpty()) throw new Fail("Thiếu tham số " + key);
            return v;
        }

        int needInt(String key) {
            return toInt(key, need(key));
        }

        Integer optInt(String key) {
            String v = opt(key);
            return v == null || v.isEmpty() ? null : toInt(key, v);
        }

        Double optDouble(String key) {
            String v = opt(key);
            try {
                return v == null || v.isEmpty() ? null : Double.valueOf(v);
            } catch (NumberFormatException e) {
                throw new Fail("Giá trị " + key + " không hợp lệ");
            }
        }

        int positive(String key, Integer fallback) {
            Integer v = fallback != null && optInt(key) == null ? fallback : Integer.valueOf(needInt(key));
            if (v < 1) throw new Fail("Giá trị " + key + " phải lớn hơn 0");
            return v;
        }

        LocalDate date(String key) {
            try {
                return LocalDate.parse(need(key));
            } catch (DateTimeParseException e) {
                throw new Fail("Giá trị " + key + " không đúng định dạng yyyy-MM-dd");
            }
        }

        private static int toInt(String key, String v) {
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Fail("Giá trị " + key + " không hợp lệ");
            }
        }
    }
}
