/*
 * PanelStub: a stand-in for the VPN panel (V2Board-style API), for the tests and the README's start
 * command. It serves on 127.0.0.1 (a free port) exactly the calls the app's ApiService makes, plus
 * the app config (/config), the APK download, the service/help pages and a payment page. State
 * (users, tokens, e-mail codes, orders, tickets) lives in memory, seeded from stubs/panel-seed.json.
 * No mail is sent: a code "mailed" is kept and read back with emailCode(). Billing is never
 * completed: checkout answers a payment page that leaves the order pending.
 */
package stubs.panel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every request enters handle(), which picks a reply by method and path. Calls under /api/v1/ go
 * to api() while holding this object's lock, and payPage() takes the same lock, so the in-memory
 * users, tokens, codes and orders never change mid-request. A thrown Fail becomes its status with
 * a {"message"} body, and any other RuntimeException becomes a 500. Routes containing " user/"
 * first need an Authorization token that login() issued and auth() looks up. The public volatile
 * fields can be changed while the server runs, and /config reads them on each request.
 */
public final class PanelStub {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final String NOT_LOGGED_IN = "未登录或登陆已过期";
    private static final Set<String> PERIODS =
            Set.of("month_price", "quarter_price", "half_year_price", "year_price", "onetime_price");
    private static final int APK_SIZE = 200 * 1024;

    // Knobs the tests set; /config answers from them.
    public volatile int configCode;
    public volatile boolean configFails;
    public volatile boolean commConfigFails;
    public volatile int latestVersionCode;
    public volatile String latestVersion;
    public volatile boolean forceUpdate;
    public volatile String updateMessage;
    public volatile String backupURL;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "panel-stub");
        t.setDaemon(true);
        return t;
    });

    // State; the API part is guarded by `this`.
    private final JsonObject comm;
    private final Map<Integer, JsonObject> plans = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> seedPlans = new LinkedHashMap<>();
    private final JsonArray notices;
    private final JsonArray paymentMethods;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();   // valid codes, used up by a reset
    private final Map<String, String> mailed = new HashMap<>();  // last code per address, for tests
    private final List<Order> orders = new ArrayList<>();
    private final List<Ticket> tickets = new ArrayList<>();

    private static final class User {
        int id, inviterId;
        String email, password;
        JsonObject plan;
        Long expiredAt;
        long transferEnable, u, d, commissionEarned, commissionPending, commissionRate;
        JsonArray inviteCodes = new JsonArray();
    }

    private static final class Order {
        String tradeNo, period;
        User user;
        JsonObject plan;
        long totalAmount, createdAt, updatedAt;
        int status; // 0 pending, 1 processing, 2 cancelled, 3 completed
    }

    private record Ticket(int id, User user, String subject, int level, String message, long createdAt) {}

    /** A reply other than 200: [status] with {"message": ...}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message, null, false, false);
            this.status = status;
        }
    }

    /** Starts with stubs/panel-seed.json, relative to the working directory. */
    public static PanelStub start() {
        return start(Path.of("stubs", "panel-seed.json"));
    }

    public static PanelStub start(Path seed) {
        try {
            return new PanelStub(JsonParser.parseString(Files.readString(seed)).getAsJsonObject());
        } catch (IOException e) {
            throw new UncheckedIOException("panel seed " + seed.toAbsolutePath(), e);
        }
    }

    private PanelStub(JsonObject seed) throws IOException {
        JsonObject app = seed.getAsJsonObject("app");
        configCode = app.get("configCode").getAsInt();
        latestVersionCode = app.get("latestVersionCode").getAsInt();
        latestVersion = app.get("latestVersion").getAsString();
        forceUpdate = app.get("forceUpdate").getAsBoolean();
        updateMessage = app.get("updateMessage").getAsString();
        backupURL = str(app.get("backupURL"));
        comm = seed.getAsJsonObject("comm");
        notices = seed.getAsJsonArray("notices");
        paymentMethods = seed.getAsJsonArray("payment_methods");
        for (JsonElement e : seed.getAsJsonArray("plans")) {
            plans.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
        seedPlans.putAll(plans);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsInt();
            u.email = o.get("email").getAsString();
            u.password = o.get("password").getAsString();
            u.plan = o.has("plan_id") && !o.get("plan_id").isJsonNull() ? plans.get(o.get("plan_id").getAsInt()) : null;
            u.expiredAt = o.get("expired_at").isJsonNull() ? null : o.get("expired_at").getAsLong();
            u.transferEnable = o.get("transfer_enable").getAsLong();
            u.u = o.get("u").getAsLong();
            u.d = o.get("d").getAsLong();
            u.commissionRate = o.get("commission_rate").getAsLong();
            u.commissionEarned = o.get("commission_earned").getAsLong();
            u.commissionPending = o.get("commission_pending").getAsLong();
            u.inviteCodes = o.getAsJsonArray("invite_codes");
            users.add(u);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String baseUrl() {
        return url() + "/api/v1/";
    }

    /** The last code "mailed" to [email], or null. */
    public synchronized String emailCode(String email) {
        return mailed.get(email);
    }

    /** Empties the store: plan/fetch answers []; subscriptions and orders keep their plan. */
    public synchronized void clearPlans() {
        plans.clear();
    }

    /** Puts the seed plans back after clearPlans(). */
    public synchronized void restorePlans() {
        plans.putAll(seedPlans);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            try {
                switch (route) {
                    case "GET /config" -> {
                        if (configFails) throw new Fail(500, "服务器错误");
                        send(ex, 200, JSON, gson.toJson(appConfig()));
                    }
                    case "GET /download/app.apk" -> send(ex, 200, "application/vnd.android.package-archive", apk());
                    case "GET /pages/service.html" -> send(ex, 200, HTML, page("在线客服",
                            "<p>客服工作时间 9:00–23:00，也可在 App 内提交工单。</p>"));
                    case "GET /pages/help.html" -> send(ex, 200, HTML, page("帮助中心",
                            "<p>上传截图，方便我们定位问题：</p><form><input type=\"file\" name=\"screenshot\" accept=\"image/*\"></form>"));
                    default -> {
                        if (route.startsWith("GET /pay/")) {
                            send(ex, 200, HTML, payPage(route.substring("GET /pay/".length())));
                        } else if (route.contains(" /api/v1/")) {
                            JsonObject reply;
                            synchronized (this) {
                                reply = api(route.replace(" /api/v1/", " "), ex);
                            }
                            send(ex, 200, JSON, gson.toJson(reply));
                        } else {
                            throw new Fail(404, "not found");
                        }
                    }
                }
            } catch (RuntimeException e) {
                Fail f = e instanceof Fail x ? x : new Fail(500, "服务器错误：" + e);
                JsonObject body = new JsonObject();
                body.addProperty("message", f.getMessage());
                send(ex, f.status, JSON, gson.toJson(body));
            }
        }
    }

    /** One API call; [route] is e.g. "POST passport/auth/login". Runs under the lock. */
    private JsonObject api(String route, HttpExchange ex) throws IOException {
        Map<String, String> p = params(ex);
        User me = route.contains(" user/") ? auth(ex) : null;
        switch (route) {
            case "GET guest/comm/config" -> {
                if (commConfigFails) throw new Fail(500, "服务器错误");
                JsonObject data = comm.deepCopy();
                data.addProperty("app_url", url());
                return ok(data);
            }
            case "POST passport/auth/login" -> {
                User u = userByEmail(p.get("email"));
                if (u == null || !u.password.equals(p.get("password"))) throw new Fail(500, "邮箱或密码错误");
                return ok(login(u));
            }
            case "POST passport/auth/register" -> {
                String email = required(p, "email", "邮箱不能为空"), password = required(p, "password", "密码不能为空");
                if (userByEmail(email) != null) throw new Fail(500, "该邮箱已被注册");
                if (p.containsKey("email_code") && !p.get("email_code").equals(codes.get(email))) {
                    throw new Fail(500, "邮箱验证码有误");
                }
                User u = new User();
                u.id = users.stream().mapToInt(x -> x.id).max().orElse(0) + 1;
                u.email = email;
                u.password = password;
                u.expiredAt = 0L;
                u.commissionRate = 10;
                User inviter = userByInviteCode(p.get("invite_code"));
                if (inviter != null) u.inviterId = inviter.id;
                users.add(u);
                codes.remove(email);
                return ok(login(u));
            }
            case "POST passport/comm/sendEmailVerify" -> {
                String email = required(p, "email", "邮箱不能为空");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(500, "邮箱格式不正确");
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(email, code);
                mailed.put(email, code);
                return ok(true);
            }
            case "POST passport/auth/forget" -> {
                String email = p.get("email"), code = p.get("email_code");
                if (code == null || email == null || !code.equals(codes.get(email))) throw new Fail(500, "邮箱验证码有误");
                User u = userByEmail(email);
                if (u == null) throw new Fail(500, "该邮箱不存在系统中");
                u.password = required(p, "password", "密码不能为空");
                codes.remove(email);
                return ok(true);
            }
            case "POST user/changePassword" -> {
                if (!me.password.equals(p.get("old_password"))) throw new Fail(500, "旧密码有误");
                me.password = required(p, "new_password", "新密码不能为空");
                return ok(true);
            }
            case "GET user/getSubscribe" -> {
                JsonObject data = new JsonObject();
                data.addProperty("email", me.email);
                data.add("plan", me.plan);
                data.addProperty("expired_at", me.expiredAt);
                data.addProperty("transfer_enable", me.transferEnable);
                data.addProperty("u", me.u);
                data.addProperty("d", me.d);
                return ok(data);
            }
            case "GET user/plan/fetch" -> {
                return ok(plans.values());
            }
            case "POST user/order/save" -> {
                JsonObject plan = plans.get(intParam(p, "plan_id"));
                if (plan == null) throw new Fail(500, "该订阅不存在");
                String period = p.get("period");
                if (period == null || !PERIODS.contains(period) || !plan.has(period) || plan.get(period).isJsonNull()) {
                    throw new Fail(500, "该订阅周期无法进行购买");
                }
                Order o = new Order();
                do {
                    o.tradeNo = System.currentTimeMillis() + String.format("%04d", random.nextInt(10_000));
                } while (order(o.tradeNo, me) != null);
                o.user = me;
                o.plan = plan;
                o.period = period;
                o.totalAmount = plan.get(period).getAsLong();
                o.createdAt = o.updatedAt = now();
                orders.add(o);
                return ok(o.tradeNo);
            }
            case "GET user/order/fetch" -> {
                JsonArray list = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (orders.get(i).user == me) list.add(orderJson(orders.get(i)));
                }
                return ok(list);
            }
            case "POST user/order/cancel" -> {
                Order o = order(p.get("trade_no"), me);
                if (o == null) throw new Fail(500, "订单不存在");
                if (o.status != 0) throw new Fail(500, "只可以取消待支付订单");
                o.status = 2;
                o.updatedAt = now();
                return ok(true);
            }
            case "GET user/order/getPaymentMethod" -> {
                return ok(paymentMethods);
            }
            case "POST user/order/checkout" -> {
                Order o = order(p.get("trade_no"), me);
                if (o == null) throw new Fail(500, "订单不存在");
                if (o.status != 0) throw new Fail(500, "订单已取消或已支付");
                int method = intParam(p, "method");
                boolean known = false;
                for (JsonElement m : paymentMethods) known |= m.getAsJsonObject().get("id").getAsInt() == method;
                if (!known) throw new Fail(500, "支付方式不可用");
                JsonObject reply = ok(url() + "/pay/" + o.tradeNo);
                reply.addProperty("type", 1);
                return reply;
            }
            case "POST user/ticket/save" -> {
                String subject = p.getOrDefault("subject", "").trim(), message = p.getOrDefault("message", "").trim();
                if (subject.isEmpty() || message.isEmpty()) throw new Fail(500, "主题和内容不能为空");
                int level = p.containsKey("level") ? intParam(p, "level") : 0;
                tickets.add(new Ticket(tickets.size() + 1, me, subject, level, message, now()));
                return ok(true);
            }
            case "GET user/invite/fetch" -> {
                JsonObject data = new JsonObject();
                data.add("codes", me.inviteCodes);
                JsonArray stat = new JsonArray();
                stat.add(users.stream().filter(x -> x.inviterId == me.id).count());
                stat.add(me.commissionEarned);
                stat.add(me.commissionPending);
                stat.add(me.commissionRate);
                data.add("stat", stat);
                return ok(data);
            }
            case "GET user/notice/fetch" -> {
                JsonObject reply = ok(notices);
                reply.addProperty("total", notices.size());
                return reply;
            }
            default -> throw new Fail(404, "not found");
        }
    }

    private JsonObject appConfig() {
        JsonObject c = new JsonObject();
        c.addProperty("code", configCode);
        c.addProperty("baseURL", baseUrl());
        c.addProperty("backupURL", backupURL);
        c.addProperty("latestVersionCode", latestVersionCode);
        c.addProperty("latestVersion", latestVersion);
        c.addProperty("downloadURL", url() + "/download/app.apk");
        c.addProperty("forceUpdate", forceUpdate ? 1 : 0);
        c.addProperty("updateMessage", updateMessage);
        c.addProperty("serviceURL", url() + "/pages/service.html");
        c.addProperty("helpURL", url() + "/pages/help.html");
        return c;
    }

    private synchronized String payPage(String tradeNo) {
        Order o = orders.stream().filter(x -> x.tradeNo.equals(tradeNo)).findFirst()
                .orElseThrow(() -> new Fail(404, "not found"));
        String state = switch (o.status) {
            case 0 -> "待支付";
            case 2 -> "已取消";
            default -> "已支付";
        };
        return page(state + " " + o.tradeNo, "<p>" + state + " 订单 " + o.tradeNo + "</p><p>"
                + esc(o.plan.get("name").getAsString()) + " · 金额 ¥" + String.format("%.2f", o.totalAmount / 100.0)
                + "</p>" + (o.status == 0 ? "<p>测试面板不接收付款，订单保持待支付。</p>" : ""));
    }

    /** Deterministic bytes: a zip-like header, then a repeating pattern. */
    private static byte[] apk() {
        byte[] b = new byte[APK_SIZE];
        for (int i = 0; i < b.length; i++) b[i] = (byte) (i * 31 + (i >> 8));
        b[0] = 'P';
        b[1] = 'K';
        b[2] = 3;
        b[3] = 4;
        return b;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- helpers ----

    /** The request's fields: a JSON object or a url-encoded form, per Content-Type. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        Map<String, String> p = new HashMap<>();
        if (body.isEmpty()) return p;
        if (type.contains("json") || (!type.contains("form") && body.startsWith("{"))) {
            try {
                for (var e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (RuntimeException e) {
                throw new Fail(500, "请求格式有误");
            }
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private User auth(HttpExchange ex) {
        String value = ex.getRequestHeaders().getFirst("Authorization");
        if (value == null || value.isBlank()) throw new Fail(403, NOT_LOGGED_IN);
        User u = tokens.get(value.startsWith("Bearer ") ? value.substring(7) : value);
        if (u == null) throw new Fail(401, NOT_LOGGED_IN);
        return u;
    }

    private JsonObject login(User u) {
        byte[] raw = new byte[16];
        random.nextBytes(raw);
        String token = HexFormat.of().formatHex(raw);
        tokens.put(token, u);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("auth_data", "Bearer " + token);
        return data;
    }

    private User userByEmail(String email) {
        return users.stream().filter(u -> u.email.equals(email)).findFirst().orElse(null);
    }

    private User userByInviteCode(String code) {
        for (User u : users) {
            for (JsonElement c : u.inviteCodes) {
                if (c.getAsJsonObject().get("code").getAsString().equals(code)) return u;
            }
        }
        return null;
    }

    private Order order(String tradeNo, User owner) {
        return orders.stream().filter(o -> o.user == owner && o.tradeNo.equals(tradeNo)).findFirst().orElse(null);
    }

    private static JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("trade_no", o.tradeNo);
        j.addProperty("plan_id", o.plan.get("id").getAsInt());
        j.addProperty("period", o.period);
        j.addProperty("total_amount", o.totalAmount);
        j.addProperty("status", o.status);
        j.addProperty("created_at", o.createdAt);
        j.addProperty("updated_at", o.updatedAt);
        j.add("plan", o.plan);
        return j;
    }

    private JsonObject ok(Object data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data instanceof JsonElement e ? e : gson.toJsonTree(data));
        return reply;
    }

    private static String required(Map<String, String> p, String key, String message) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) throw new Fail(500, message);
        return v;
    }

    private static int intParam(Map<String, String> p, String key) {
        try {
            return Integer.parseInt(p.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            throw new Fail(500, "参数有误：" + key);
        }
    }

    private static String str(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
