/*
 * Stands in for the app's own backend (every endpoint of BaseService.kt, which can't be had), for the
 * Aliyun OSS bucket the app uploads to (path-style http://host:port/picfix/KEY) and for the
 * open.caldron.cn old-photo API (<base>nwdn-scratch-058729d4e8), for the document API
 * (<base>image-process/v1/{operation}) and for the engines' video results (<base>placeholder.mp4).
 * All state is in memory.
 * Base URL: system property picfix.server (default http://127.0.0.1:8765/). Data: catalogue.json.
 */
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;

public final class StubServer {
    public static final String BUCKET = "picfix";
    public static final String OLD_API = "nwdn-scratch-058729d4e8", DOC_API = "image-process/v1/";
    static final int OK = 200, TOKEN_INVALID = 20100, BAD_PARAM = 40000, LOGIN_FAILED = 40100,
            NOT_FOUND = 40400, BAD_STATE = 40900;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long DAY = 24L * 3600 * 1000;
    private static volatile StubServer running;

    static final class User {
        int id, free = 1, extra;        // free uses left, top-up (addition) uses left
        String nickname, password;
        Vip vip;
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<Object[]> usages = new ArrayList<>();  // {name, LocalDateTime}
    }
    static final class Vip { JsonObject product; int periodType, status = 1; long expires; String price; }
    static final class Order { String no; User user; JsonObject product; String money; LocalDateTime paidAt; }
    static final class Task { Object owner; String resultUrl; int polls; }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final HttpServer http;
    private final String base, origin, basePath, hostPort;
    private final JsonObject cat;
    private String latestVersion;
    private int nextUserId = 10001, nextMsgId = 1, nextOrder = 1;
    private final Map<String, User> users = new HashMap<>();     // "phone:..", "wx:..", "dev:.." -> user
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>(); // "picfix/<key>" -> bytes
    private final Map<String, String> objectTypes = new HashMap<>();
    private final Map<String, Task> tasks = new HashMap<>();
    final List<JsonObject> feedbacks = new ArrayList<>(), logs = new ArrayList<>();

    private StubServer(String base) throws IOException {
        this.base = base.endsWith("/") ? base : base + "/";
        URI u = URI.create(this.base);
        int port = u.getPort() < 0 ? 80 : u.getPort();
        hostPort = u.getHost() + ":" + port;
        origin = u.getScheme() + "://" + hostPort;
        basePath = u.getPath().isEmpty() ? "/" : u.getPath();
        try (var in = StubServer.class.getResourceAsStream("/catalogue.json")) {
            if (in == null) throw new IOException("catalogue.json not on the class path");
            cat = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        latestVersion = cat.getAsJsonObject("version").get("version").getAsString();
        for (JsonElement e : cat.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User usr = newUser("phone:" + a.get("phone").getAsString(), a.get("nickname").getAsString());
            usr.password = a.get("password").getAsString();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.createContext("/", this::handle);
        http.start();
    }

    // ---- static API ----

    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer(System.getProperty("picfix.server", "http://127.0.0.1:8765/"));
            } catch (IOException e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
            log("listening on " + running.base);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    /** Marks an order paid: grants the VIP or top-up of its product, records the trade and a message. */
    public static void markPaid(String orderNo) { get().paid(orderNo); }

    /** The last SMS code generated for this phone, or null. */
    public static String smsCode(String phone) { StubServer s = get(); synchronized (s) { return s.smsCodes.get(phone); } }

    /** The behaviour logs received (log/add), oldest first. */
    public static List<JsonObject> logs() { StubServer s = get(); synchronized (s) { return new ArrayList<>(s.logs); } }

    /** The feedback received (user/feedback), oldest first. */
    public static List<JsonObject> feedbacks() { StubServer s = get(); synchronized (s) { return new ArrayList<>(s.feedbacks); } }

    public static void setLatestVersion(String version) { StubServer s = get(); synchronized (s) { s.latestVersion = version; } }

    /** Turns http://bucket.IP[:port]/key (the app's virtual-host form) into http://IP[:port]/bucket/key; other URLs unchanged. */
    public static String pathStyle(String url) {
        Matcher m = Pattern.compile("^(https?://)([A-Za-z0-9-]+)\\.((?:\\d{1,3}\\.){3}\\d{1,3}(?::\\d+)?|localhost(?::\\d+)?)(/.*)?$").matcher(url);
        return m.matches() ? m.group(1) + m.group(3) + "/" + m.group(2) + (m.group(4) == null ? "/" : m.group(4)) : url;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    private static StubServer get() {
        StubServer s = running;
        if (s == null) throw new IllegalStateException("StubServer not started");
        return s;
    }

    private static void log(String s) { System.out.println("[stub-server] " + s); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            // The SDK goes path style (/picfix/KEY) for an IP endpoint, or sends plain /KEY when it doesn't see one.
            if (path.startsWith("/" + BUCKET + "/") || method.equals("PUT")) { oss(ex, method, bucketKey(path), body); return; }
            String rel = path.startsWith(basePath) ? path.substring(basePath.length()) : path;
            if (rel.startsWith("download/")) { send(ex, 200, "application/vnd.android.package-archive", apk(rel)); return; }
            if (rel.equals("placeholder.mp4")) {
                try (var in = StubServer.class.getResourceAsStream("/placeholder.mp4")) { send(ex, 200, "video/mp4", in.readAllBytes()); }
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            JsonObject json;
            try {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                json = s.isEmpty() ? new JsonObject() : JsonParser.parseString(s).getAsJsonObject();
            } catch (RuntimeException e) {
                json = null;
            }
            Object reply;
            synchronized (this) {
                if (rel.equals(OLD_API)) reply = oldPhoto(method, q, json);
                else if (rel.startsWith(DOC_API) && method.equals("POST")) reply = document(rel.substring(DOC_API.length()), json);
                else if (json == null) reply = err(BAD_PARAM, "请求参数格式错误");
                else reply = route(method + " " + rel, q, json, ex.getRequestHeaders().getFirst("Authorization"));
            }
            send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                    gson.toJson(reply == null ? err(404, "接口不存在") : reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(err(500, "服务器内部错误")).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String... headers) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        for (int i = 0; i < headers.length; i += 2) ex.getResponseHeaders().set(headers[i], headers[i + 1]);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String p : raw.split("&")) {
            int i = p.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(p.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(p.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    // ---- object store (OSS PutObject / GetObject, path style) ----

    private void oss(HttpExchange ex, String method, String key, byte[] body) throws IOException {
        String requestId = hex(12);
        if (method.equals("PUT")) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            synchronized (this) {
                objects.put(key, body);
                objectTypes.put(key, type == null ? "application/octet-stream" : type);
            }
            send(ex, 200, null, new byte[0], "ETag", etag(body), "x-oss-request-id", requestId);
            return;
        }
        byte[] data;
        String type;
        synchronized (this) { data = objects.get(key); type = objectTypes.get(key); }
        // Only GET reads an object back; HEAD or DELETE on a stored key gets 405 here, while OSS
        // supports both.
        if (method.equals("GET") && data != null) {
            send(ex, 200, type, data, "ETag", etag(data), "x-oss-request-id", requestId);
        } else {
            send(ex, data == null ? 404 : 405, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>"
                    + (data == null ? "NoSuchKey" : "MethodNotAllowed") + "</Code><Message>" + key + "</Message><RequestId>"
                    + requestId + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8), "x-oss-request-id", requestId);
        }
    }

    private static String bucketKey(String path) {
        return path.startsWith("/" + BUCKET + "/") ? path.substring(1) : BUCKET + path;
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored object key ("picfix/...") a URL handed back by the app points at, or null. */
    private String objectKey(String url) {
        if (url == null) return null;
        try {
            String p = URI.create(pathStyle(url.trim())).getPath();
            String key = p == null || p.length() < 2 ? null : bucketKey(p);
            return key != null && objects.containsKey(key) ? key : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** The AI can't be had: the "result" is a copy of the input under a new key. Returns its URL. */
    private String copyResult(String srcKey, String taskId) {
        int dot = srcKey.lastIndexOf('.');
        String key = BUCKET + "/result/" + taskId + (dot > srcKey.lastIndexOf('/') ? srcKey.substring(dot) : "");
        objects.put(key, objects.get(srcKey));
        objectTypes.put(key, objectTypes.get(srcKey));
        return origin + "/" + key;
    }

    private byte[] apk(String rel) {
        byte[] b = new byte[256 * 1024];
        byte[] head = ("PK placeholder apk " + rel).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] = i < head.length ? head[i] : (byte) (i * 31);
        return b;
    }

    // ---- the app's API ----

    private static Map<String, Object> env(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }
    private static Map<String, Object> ok(Object data) { return env(OK, "success", data); }
    private static Map<String, Object> err(int code, String message) { return env(code, message, null); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private Object route(String call, Map<String, String> q, JsonObject b, String auth) {
        switch (call) {
            case "POST auth/phone/smscode": {
                String phone = str(b, "phone");
                if (phone == null || !phone.matches("1\\d{10}")) return err(BAD_PARAM, "手机号格式不正确");
                String code = String.format("%06d", rnd.nextInt(1_000_000));
                smsCodes.put(phone, code);
                log("SMS code for " + phone + ": " + code);
                return ok(true);
            }
            case "POST auth/login/phone/code": {
                String phone = str(b, "phone"), code = str(b, "code");
                if (phone == null || code == null || !code.equals(smsCodes.get(phone))) return err(LOGIN_FAILED, "验证码错误");
                smsCodes.remove(phone);
                User u = users.get("phone:" + phone);
                return token(u != null ? u : newUser("phone:" + phone, phone.substring(0, 3) + "****" + phone.substring(7)));
            }
            case "POST auth/login/phone": {
                User u = users.get("phone:" + str(b, "phone"));
                if (u == null || u.password == null || !u.password.equals(str(b, "password"))) return err(LOGIN_FAILED, "手机号或密码错误");
                return token(u);
            }
            case "POST auth/login/wechat": {
                String code = str(b, "code");
                if (code == null || code.isBlank()) return err(LOGIN_FAILED, "微信授权失败");
                User u = users.get("wx:" + code);
                return token(u != null ? u : newUser("wx:" + code, "微信用户"));
            }
            case "POST auth/visitor": {
                String dev = str(b, "device_id");
                if (dev == null || dev.isBlank()) return err(BAD_PARAM, "缺少设备信息");
                User u = users.get("dev:" + dev);
                return token(u != null ? u : newUser("dev:" + dev, "游客"));
            }
            case "GET product": return ok(cat.getAsJsonArray("products"));
            case "GET product/addition": return ok(cat.getAsJsonArray("additions"));
            case "GET product/reviews": return ok(cat.getAsJsonArray("reviews"));
            case "GET customerService/accounts": return ok(cat.getAsJsonArray("customer_service"));
            case "POST log/add": logs.add(b); return ok(true);
            case "GET app/version": {
                String v = q.get("version");
                if (v == null || compareVersions(latestVersion, v) <= 0) return ok(null);
                JsonObject ver = cat.getAsJsonObject("version");
                return ok(map("desc", ver.get("desc").getAsString(), "download_url", base + "download/picfix-" + latestVersion + ".apk",
                        "is_force", ver.get("is_force").getAsBoolean(), "version", latestVersion));
            }
            default:
        }
        User u = null;
        if (auth != null) {
            String[] p = auth.trim().split(" +");
            if (p.length == 2 && p[0].equals("Bearer")) u = tokens.get(p[1]);
        }
        return u == null ? (known(call) ? err(TOKEN_INVALID, "登录已失效，请重新登录") : null) : userRoute(call, q, b, u);
    }

    private Object userRoute(String call, Map<String, String> q, JsonObject b, User u) {
        switch (call) {
            case "GET user": return ok(map("id", u.id, "nickname", u.nickname, "avatar", "", "state", 1, "times", u.free));
            case "GET user/vip": return ok(status(u));
            case "POST user/vip/unsign": {
                if (status(u) == null || u.vip.status != 1 || u.vip.periodType == 5) return err(BAD_STATE, "当前没有可取消的自动续费");
                u.vip.status = 3;
                return ok(true);
            }
            case "POST order/create": {
                JsonObject p = product(b.has("product_id") ? b.get("product_id").getAsInt() : -1);
                if (p == null) return err(NOT_FOUND, "商品不存在");
                Order o = new Order();
                o.no = "PF" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", nextOrder++);
                o.user = u;
                o.product = p;
                o.money = p.get("can_try").getAsBoolean() ? p.get("try_price").getAsString()
                        : String.format("%.2f", p.get("price").getAsDouble() * p.get("first_buy_discount").getAsDouble());
                orders.put(o.no, o);
                return ok(map("order_no", o.no));
            }
            case "POST order/pay/ali": case "POST order/pay/aliSign": {
                Order o = orders.get(str(b, "order_no"));
                if (o == null || o.user != u) return err(NOT_FOUND, "订单不存在");
                if (o.paidAt != null) return err(BAD_STATE, "订单已支付");
                String biz = gson.toJson(map("out_trade_no", o.no, "total_amount", o.money, "subject", o.product.get("name").getAsString(),
                        "product_code", call.endsWith("Sign") ? "CYCLE_PAY_AUTH" : "QUICK_MSECURITY_PAY"));
                // sign_type says RSA2, but sign is random hex rather than an RSA2 signature over
                // the other parameters, which Alipay requires and checks.
                return ok("app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&charset=utf-8&method="
                        + (call.endsWith("Sign") ? "alipay.user.agreement.page.sign" : "alipay.trade.app.pay") + "&out_trade_no=" + o.no
                        + "&sign_type=RSA2&timestamp=" + URLEncoder.encode(LocalDateTime.now().format(TIME), StandardCharsets.UTF_8) + "&sign=" + hex(32));
            }
            case "GET order/pay/status": {
                Order o = orders.get(q.get("order_no"));
                if (o == null || o.user != u) return err(NOT_FOUND, "订单不存在");
                return ok(o.paidAt == null ? null : map("order_no", o.no, "status", 1));
            }
            case "GET user/trades": {
                List<Object> list = new ArrayList<>();
                orders.values().stream().filter(o -> o.user == u && o.paidAt != null).sorted((x, y) -> y.paidAt.compareTo(x.paidAt))
                        .forEach(o -> list.add(map("time", o.paidAt.format(TIME), "name", o.product.get("name").getAsString(),
                                "money", o.money, "period_type", o.product.get("period_type").getAsInt())));
                return ok(list);
            }
            case "POST user/usage": {
                String name = str(b, "name");
                if (name == null || name.isBlank()) return err(BAD_PARAM, "缺少功能名称");
                Map<String, Object> st = status(u);
                if (st != null) {
                    if ((int) st.get("used_today") >= (int) st.get("limit") && u.extra > 0) u.extra--;
                } else if (u.free > 0) u.free--;
                else if (u.extra > 0) u.extra--;
                u.usages.add(new Object[]{name, LocalDateTime.now()});
                return ok(true);
            }
            case "GET user/usages": {
                Map<String, Object[]> byName = new LinkedHashMap<>();   // name -> {count, last time}
                for (Object[] x : u.usages) {
                    Object[] g = byName.computeIfAbsent((String) x[0], k -> new Object[]{0, null});
                    g[0] = (int) g[0] + 1;
                    g[1] = x[1];
                }
                List<Object> list = new ArrayList<>();
                byName.forEach((n, g) -> list.add(map("count", g[0], "name", n, "time", ((LocalDateTime) g[1]).format(TIME))));
                return ok(list);
            }
            case "GET message": {
                int size = Math.max(1, num(q.get("size"), 20)), page = Math.max(1, num(q.get("page"), 1));
                List<Map<String, Object>> all = new ArrayList<>(u.messages);
                Collections.reverse(all);
                List<Object> list = new ArrayList<>();
                for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                    list.add(new LinkedHashMap<>(all.get(i)));
                    all.get(i).put("is_read", true);
                }
                return ok(map("list", list));
            }
            case "GET message/unreadCount":
                return ok((int) u.messages.stream().filter(m -> !(Boolean) m.get("is_read")).count());
            case "POST user/feedback": feedbacks.add(b); return ok(true);
            case "GET oss/token":
                return ok(map("access_key_id", "STS." + hex(8), "access_key_secret", hex(16), "security_token", hex(48),
                        "endpoint", hostPort, "bucket_name", BUCKET, "scheme", "http://"));
            case "POST image/process/enhance": {
                String key = objectKey(str(b, "image_url"));
                if (key == null) return err(BAD_PARAM, "图片地址无效，请重新上传");
                Task t = new Task();
                String id = hex(16);
                t.owner = u;
                t.resultUrl = copyResult(key, id);
                tasks.put(id, t);
                return ok(id);
            }
            case "GET image/process/enhance": {
                Task t = tasks.get(q.get("task_id"));
                if (t == null || t.owner != u) return err(NOT_FOUND, "任务不存在");
                return ok(t.polls++ == 0 ? "" : t.resultUrl);
            }
            default: return null;
        }
    }

    private static boolean known(String call) {
        return List.of("GET user", "GET user/vip", "POST user/vip/unsign", "POST order/create", "POST order/pay/ali",
                "POST order/pay/aliSign", "GET order/pay/status", "GET user/trades", "POST user/usage",
                "GET user/usages", "GET message", "GET message/unreadCount", "POST user/feedback", "GET oss/token",
                "POST image/process/enhance", "GET image/process/enhance").contains(call);
    }

    /** The third-party old-photo API: its own {code, message, taskid, data} shape, not the app envelope. */
    private Object oldPhoto(String method, Map<String, String> q, JsonObject b) {
        String apiKey = cat.get("old_photo_api_key").getAsString();
        if (method.equals("POST")) {
            if (b == null) return map("code", 400, "message", "请求参数格式错误", "taskid", null);
            if (!apiKey.equals(str(b, "hostapi_api_key"))) return map("code", 401, "message", "API Key 无效", "taskid", null);
            String key = objectKey(str(b, "input_url"));
            if (key == null) return map("code", 400, "message", "输入图片无法访问", "taskid", null);
            Task t = new Task();
            String id = hex(16);
            t.owner = apiKey;
            t.resultUrl = copyResult(key, id);
            tasks.put(id, t);
            return map("code", 200, "message", "任务已提交", "taskid", id);
        }
        if (!apiKey.equals(q.get("hostapi_api_key"))) return map("code", 401, "message", "API Key 无效", "taskid", null, "data", null);
        Task t = tasks.get(q.get("taskid"));
        if (t == null || !apiKey.equals(t.owner)) return map("code", 404, "message", "任务不存在", "taskid", q.get("taskid"), "data", null);
        boolean done = t.polls++ > 0;
        return map("code", 200, "message", done ? "处理完成" : "处理中", "taskid", q.get("taskid"),
                "data", done ? map("callback_data", map("output_url", t.resultUrl)) : null);
    }

    /**
     * The document API (Baidu's image-process shape): {"image": base64} answers the same image as
     * image_processed (doc_repair) or result, or {error_code, error_msg} when it isn't an image.
     */
    private Object document(String operation, JsonObject b) {
        // No access_token is required here, unlike Baidu's image-processing API, which takes one
        // in the query string.
        if (!List.of("doc_repair", "remove_handwriting", "remove_moire", "doc_remove_shading").contains(operation)) return null;
        String image = b == null ? null : str(b, "image");
        long logId = rnd.nextLong() & Long.MAX_VALUE;
        try {
            if (image != null && javax.imageio.ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(image))) != null)
                return map("log_id", logId, operation.equals("doc_repair") ? "image_processed" : "result", image);
        } catch (IllegalArgumentException | IOException e) {
            // not Base64 or not an image
        }
        return map("log_id", logId, "error_code", 216201, "error_msg", "image format error");
    }

    // ---- state helpers ----

    private User newUser(String loginKey, String nickname) {
        User u = new User();
        u.id = nextUserId++;
        u.nickname = nickname;
        users.put(loginKey, u);
        message(u, "欢迎使用", "欢迎使用照片修复，新用户赠送 " + u.free + " 次免费修复机会。");
        return u;
    }

    private Object token(User u) {
        String t = hex(24);
        tokens.put(t, u);
        return ok(map("access_token", t, "type", "Bearer"));
    }

    private void message(User u, String title, String content) {
        u.messages.add(map("id", nextMsgId++, "title", title, "content", content, "created_at", LocalDateTime.now().format(TIME), "is_read", false));
    }

    private JsonObject product(int id) {
        for (String list : new String[]{"products", "additions"})
            for (JsonElement e : cat.getAsJsonArray(list))
                if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** AccountStatus of the user's active VIP, or null. */
    private Map<String, Object> status(User u) {
        Vip v = u.vip;
        long now = System.currentTimeMillis();
        if (v == null || (v.periodType != 5 && v.expires <= now)) return null;
        LocalDate today = LocalDate.now();
        int usedToday = (int) u.usages.stream().filter(x -> ((LocalDateTime) x[1]).toLocalDate().equals(today)).count();
        boolean renews = v.status == 1 && v.periodType != 5;
        return map("expires_date", v.expires, "product_name", v.product.get("name").getAsString(), "times", u.extra,
                "used_today", usedToday, "limit", v.product.get("count").getAsInt(), "period_type", v.periodType,
                "renewal_date", renews ? v.expires : 0L, "status", v.status, "price", v.price, "pay_type", 2);
    }

    private synchronized void paid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null) throw new IllegalArgumentException("unknown order " + orderNo);
        if (o.paidAt != null) return;
        o.paidAt = LocalDateTime.now();
        User u = o.user;
        JsonObject p = o.product;
        int period = p.get("period_type").getAsInt();
        if (period == 6) {
            u.extra += p.get("quantity").getAsInt();
        } else {
            long now = System.currentTimeMillis();
            long from = u.vip != null && u.vip.periodType != 5 && u.vip.expires > now ? u.vip.expires : now;
            boolean keepLifetime = u.vip != null && u.vip.periodType == 5;
            if (!keepLifetime) {
                Vip v = new Vip();
                v.product = p;
                v.periodType = period;
                v.price = p.get("price").getAsString();
                int days = p.get("can_try").getAsBoolean() ? p.get("try_days").getAsInt() : period == 3 ? 90 : period == 4 ? 365 : 30;
                v.expires = period == 5 ? 0 : from + days * DAY;
                u.vip = v;
            }
        }
        message(u, "支付成功", "您已成功购买「" + p.get("name").getAsString() + "」，支付金额 ¥" + o.money + "，感谢您的支持！");
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static int num(String s, int dflt) {
        try { return s == null ? dflt : Integer.parseInt(s.trim()); } catch (NumberFormatException e) { return dflt; }
    }

    /** Compares dotted version numbers: "1.0.10" > "1.0.9"; missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i].replaceAll("\\D.*", ""), 0) : 0, i < y.length ? num(y[i].replaceAll("\\D.*", ""), 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }
}
