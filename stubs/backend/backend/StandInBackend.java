// Stand-in for the merchant app's backend, which can't be had here. It speaks the protocol of the
// app's own client (app.api.ApiClient): gateway calls come as one JSON envelope to POST /api
// ({serverName, path, isid, param}) and are answered with the JSON encrypted as the app decrypts it
// (AES/CBC/PKCS5, Base64; key = the app's encryptKey, IV = the first 16 characters of the isid);
// the /dkhApi and letter calls are form posts answered with plain JSON. The session is a cookie.
// Data lives in memory, seeded from the files of stubs/backend/seed. Run: java backend.StandInBackend [port].
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class StandInBackend {

    public static final int DEFAULT_PORT = 18080;
    public static final String SESSION_COOKIE = "MSESSIONID";

    /** A gateway endpoint: the session (null before login), the JSON parameters; returns the reply. */
    public interface Gateway {
        JsonObject handle(Call call);
    }

    /** A form endpoint: the session and the form fields; returns the plain JSON reply. */
    public interface Form {
        JsonObject handle(Session session, Map<String, String> fields);
    }

    /** Object storage: stores (or refuses) the bytes PUT under a path and sends the reply. */
    public interface Storage {
        void put(HttpExchange exchange, String path, byte[] body) throws IOException;
    }

    /** Who is logged in on one cookie, and as which merchant they work. */
    public static class Session {
        public final String id;
        public final JsonObject account;
        public String merchantId;

        Session(String id, JsonObject account) {
            this.id = id;
            this.account = account;
        }

        public String type() {
            return account.get("type").getAsString();
        }
    }

    /** One gateway call. */
    public static class Call {
        public final Session session;
        public final JsonObject param;
        public Session newSession;

        Call(Session session, JsonObject param) {
            this.session = session;
            this.param = param;
        }

        public String str(String key) {
            JsonElement e = param.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int integer(String key, int defaultValue) {
            String s = str(key);
            return s.isEmpty() ? defaultValue : Integer.parseInt(s);
        }
    }

    public final Gson gson = new Gson();
    public final JsonObject data;
    public final Map<String, Gateway> gateway = new HashMap<>();
    public final Map<String, Form> forms = new HashMap<>();
    /** Form posts (or GET queries) of the older screens served by gateway logic: the fields are the call's parameters. */
    public final Map<String, Gateway> formCalls = new HashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Takes the PUTs of object uploads; the stored objects are served from {@link #files}. */
    public Storage storage;
    public HttpServer server;

    public StandInBackend(JsonObject data) {
        this.data = data;
        new AccountApi(this).register();
        new LetterApi(this).register();
        new ReturnApi(this).register();
        new OrderApi(this).register();
        new VerifyApi(this).register();
        new WarehouseApi(this).register();
        new PackageApi(this).register();
        new ProductApi(this).register();
        new GuanjiaApi(this).register();
        new BigCustomerApi(this).register();
        new GoodsApi(this).register();
        new VideoApi(this).register();
        new OlderAccountApi(this).register();
        new UserBrandApi(this).register();
        new DataCenterSupplierApi(this).register();
        new SalesRecordApi(this).register();
        new ArticleApi(this).register();
        new OldOrderApi(this).register();
        new OldReturnApi(this).register();
        new ProductFormApi(this).register();
        new BigCodeApi(this).register();
        new CscecApi(this).register();
        new LiveRoomApi(this).register();
        new ShareApi(this).register();
        new MemberOrderApi(this).register();
    }

    /** The seed data: the top-level entries of every .json file in stubs/backend/seed, merged. */
    public static JsonObject loadSeed() throws IOException {
        JsonObject data = new JsonObject();
        File[] files = new File(System.getProperty("standin.seed", "stubs/backend/seed")).listFiles((dir, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File file : files) {
            JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : part.entrySet()) {
                data.add(entry.getKey(), entry.getValue());
            }
        }
        return data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StandInBackend(loadSeed()).start(port);
        System.out.println("stand-in backend on http://127.0.0.1:" + port + "/");
    }

    public StandInBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String setting(String name) {
        return data.getAsJsonObject("settings").get(name).getAsString();
    }

    public JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    public void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            Session session = sessionOf(exchange);
            if (path.equals("/api")) {
                JsonObject envelope = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                String key = envelope.get("serverName").getAsString() + "/" + envelope.get("path").getAsString();
                Gateway handler = gateway.get(key);
                if (handler == null) {
                    reply(exchange, 404, "text/plain", ("no endpoint " + key).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String param = envelope.has("param") && !envelope.get("param").isJsonNull() ? envelope.get("param").getAsString() : "{}";
                Call call = new Call(session, JsonParser.parseString(param.isEmpty() ? "{}" : param).getAsJsonObject());
                JsonObject result = handler.handle(call);
                setCookie(exchange, call.newSession, session);
                String iv = envelope.get("isid").getAsString().substring(0, 16);
                reply(exchange, 200, "text/plain", encrypt(result.toString(), setting("encryptKey"), iv).getBytes(StandardCharsets.UTF_8));
            } else if (formCalls.containsKey(path)) {
                String form = body.length == 0 && exchange.getRequestURI().getRawQuery() != null ? exchange.getRequestURI().getRawQuery() : new String(body, StandardCharsets.UTF_8);
                Call call = new Call(session, gson.toJsonTree(parseForm(form)).getAsJsonObject());
                JsonObject result = formCalls.get(path).handle(call);
                setCookie(exchange, call.newSession, session);
                reply(exchange, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
            } else if (forms.containsKey(path)) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> fields = type != null && type.startsWith("multipart/form-data")
                        ? parseMultipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), "http://" + exchange.getRequestHeaders().getFirst("Host"))
                        : parseForm(new String(body, StandardCharsets.UTF_8));
                JsonObject result = forms.get(path).handle(session, fields);
                reply(exchange, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(exchange.getRequestMethod()) && storage != null) {
                storage.put(exchange, path, body);
            } else if (files.containsKey(path)) {
                reply(exchange, 200, "application/octet-stream", files.get(path));
            } else {
                reply(exchange, 404, "text/plain", ("not found " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public Session sessionOf(HttpExchange exchange) {
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] pair = cookie.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(SESSION_COOKIE)) {
                return sessions.get(pair[1]);
            }
        }
        return null;
    }

    /** Starts a session for the account; the reply sets its cookie. */
    public Session login(Call call, JsonObject account) {
        Session session = new Session(UUID.randomUUID().toString(), account);
        sessions.put(session.id, session);
        call.newSession = session;
        return session;
    }

    public void logout(Session session) {
        if (session != null) {
            sessions.remove(session.id);
        }
    }

    public void setCookie(HttpExchange exchange, Session newSession, Session old) {
        if (newSession != null) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + newSession.id + "; Path=/");
        } else if (old != null && !sessions.containsKey(old.id)) {
            exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
        }
    }

    public static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            try {
                fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return fields;
    }

    /**
     * The fields of a multipart form. A file part is stored (served from {@link #files}) and its field
     * holds the stored file's URL on {@code base}.
     */
    public Map<String, String> parseMultipart(byte[] body, String boundary, String base) {
        Map<String, String> fields = new LinkedHashMap<>();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, part.length() - 2);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (file.find()) {
                String stored = "/uploads/" + UUID.randomUUID() + "-" + file.group(1);
                files.put(stored, content.getBytes(StandardCharsets.ISO_8859_1));
                fields.put(name.group(1), base + stored);
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static String encrypt(String text, String key, String iv) {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String base64, String key, String iv) {
        return new String(cipher(Cipher.DECRYPT_MODE, key, iv, Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    public static byte[] cipher(int mode, String key, String iv, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException("cipher failed", e);
        }
    }

    // ---- replies ----

    public static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("msg", "成功");
        return reply;
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject reply = ok();
        reply.add("data", data);
        return reply;
    }

    public static JsonObject refuse(String code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** One page of rows: {code, msg, total, data[]}. Pages count from 1. */
    public static JsonObject page(JsonArray rows, int page, int pageSize) {
        JsonArray slice = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * pageSize; i < rows.size() && slice.size() < pageSize; i++) {
            slice.add(rows.get(i));
        }
        JsonObject reply = ok(slice);
        reply.addProperty("total", String.valueOf(rows.size()));
        return reply;
    }

    public static String str(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public static JsonObject find(JsonArray rows, String key, String value) {
        for (JsonElement row : rows) {
            if (value.equals(str(row.getAsJsonObject(), key))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }
}
