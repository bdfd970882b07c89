// Stand-in for the shop's HTTP server (the one behind BuildConfig.BASE_URL): serves MallApi,
// UserApi and VersionApi on 127.0.0.1 with the {code, msg, data} envelope, in-memory state seeded
// from stubs/server/shop-data.json, object storage under /oss/, and a few static pages.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public class ShopServer extends Model {
    public static final int OK = 200, EXPIRED = 401, REFUSED = 400;

    /** A rule the request broke: answered as {code, msg}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** One request: path variables, query, JSON body and the signed-in user (or null). */
    static class Req {
        String method, path;
        Map<String, String> vars = new HashMap<>(), query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        User user;

        JsonElement el(String k) {
            if (body.has(k) && !body.get(k).isJsonNull()) return body.get(k);
            if (vars.containsKey(k)) return new com.google.gson.JsonPrimitive(vars.get(k));
            return query.containsKey(k) ? new com.google.gson.JsonPrimitive(query.get(k)) : null;
        }

        String str(String k) {
            JsonElement e = el(k);
            return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        boolean has(String k) {
            String s = str(k);
            return s != null && !s.trim().isEmpty();
        }

        /** Required text; a missing one is refused with msg. */
        String need(String k, String msg) {
            if (!has(k)) throw fail(msg);
            return str(k).trim();
        }

        double num(String k, double dflt) {
            try {
                return has(k) ? Double.parseDouble(str(k).trim()) : dflt;
            } catch (NumberFormatException e) {
                throw fail("参数错误: " + k);
            }
        }

        int integer(String k, int dflt) {
            return (int) num(k, dflt);
        }

        boolean bool(String k) {
            return "true".equals(str(k)) || "1".equals(str(k));
        }
    }

    private static class Route {
        String method;
        String[] segs;
        Handler h;
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private String baseUrl;
    private final Path dataFile;
    private final Set<String> failing = new HashSet<>();

    public ShopServer() {
        this(Paths.get("stubs/server/shop-data.json"));
    }

    public ShopServer(Path dataFile) {
        this.dataFile = dataFile;
    }

    public synchronized ShopServer start() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), baseUrl);
        CatalogRoutes.register(this);
        UserRoutes.register(this);
        WalletRoutes.register(this);
        OrderRoutes.register(this);
        AfterSaleRoutes.register(this);
        http.createContext("/", this::exchange);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    void on(String method, String pattern, Handler h) {
        Route r = new Route();
        r.method = method;
        r.segs = pattern.split("/");
        r.h = h;
        routes.add(r);
    }

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            synchronized (this) {
                if (failing.remove(path)) {
                    send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String p : q.split("&")) {
                int i = p.indexOf('=');
                if (i > 0) r.query.put(dec(p.substring(0, i)), dec(p.substring(i + 1)));
            }
            r.raw = readAll(ex.getRequestBody());
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.body = JsonParser.parseString(text).getAsJsonObject();
            if (path.startsWith("oss/") || path.startsWith("pages/") || path.startsWith("apk/")) {
                Object[] file;
                synchronized (this) {
                    file = CatalogRoutes.file(this, r);
                }
                send(ex, file == null ? 404 : 200, file == null ? "text/plain" : (String) file[0],
                        file == null ? "not found".getBytes() : (byte[]) file[1]);
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            synchronized (this) {
                try {
                    r.user = userOf(ex.getRequestHeaders().getFirst("Authorization"));
                    Route route = match(r);
                    if (route == null) throw new Fail(404, "接口不存在: " + r.method + " " + path);
                    if (path.startsWith("mall/p/") && r.user == null) throw new Fail(EXPIRED, "登录已过期，请重新登录");
                    Object data = route.h.handle(r);
                    env.put("code", OK);
                    env.put("msg", "操作成功");
                    env.put("data", data);
                } catch (Fail f) {
                    env.put("code", f.code);
                    env.put("msg", f.getMessage());
                }
            }
            send(ex, 200, "application/json;charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private Route match(Req r) {
        String[] segs = r.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.segs.length != segs.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String s = route.segs[i];
                if (s.startsWith("{")) vars.put(s.substring(1, s.length() - 1), dec(segs[i]));
                else ok = s.equals(segs[i]);
            }
            if (ok) {
                r.vars = vars;
                return route;
            }
        }
        return null;
    }

    /** The app sends token_type + access_token ("bearer" + token), some clients "Bearer token". */
    User userOf(String auth) {
        if (auth == null) return null;
        String t = auth.trim().replaceFirst("(?i)^bearer\\s*", "");
        String id = tokens.get(t);
        User u = id == null ? null : user(id);
        return u == null || u.deleted ? null : u;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---- helpers shared by the route files ----

    static Fail fail(String msg) {
        return new Fail(REFUSED, msg);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** ListData {records, total, size, current, searchCount, pages} of page `current` (from 1). */
    static Map<String, Object> page(List<?> all, Req r) {
        int size = Math.max(1, r.integer("size", 20)), current = Math.max(1, r.integer("current", 1));
        int from = Math.min(all.size(), (current - 1) * size), to = Math.min(all.size(), from + size);
        return m("records", new ArrayList<>(all.subList(from, to)), "total", all.size(), "size", size,
                "current", current, "searchCount", true, "pages", (all.size() + size - 1) / size);
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- public methods for runs: the merchant's side and a look at the state ----

    /** The next request to this path (as "mall/prod/prodListByCategoryId") fails with a server error. */
    public synchronized void failNext(String path) {
        failing.add(path);
    }

    /** The SMS codes "sent" so far, oldest first: {mobile, type, code, time, used}. */
    public synchronized List<Map<String, Object>> outbox() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Sms s : smsOutbox) out.add(m("mobile", s.mobile, "type", s.type, "code", s.code, "time", s.time, "used", s.used));
        return out;
    }

    /** The last code sent to this phone (any purpose), or null. */
    public synchronized String lastCode(String mobile) {
        for (int i = smsOutbox.size() - 1; i >= 0; i--) if (smsOutbox.get(i).mobile.equals(mobile)) return smsOutbox.get(i).code;
        return null;
    }

    /** Ships a paid order (status 2 → 3) with carrier, tracking number and tracking lines (newest first). */
    public synchronized void ship(String orderNumber, String carrier, String number, String... lines) {
        Order o = order(orderNumber);
        if (o == null || o.status != 2) throw new IllegalStateException("order not waiting for shipment: " + orderNumber);
        o.expName = carrier;
        o.expNo = number;
        o.track = new ArrayList<>();
        for (String l : lines) o.track.add(new String[]{l, now()});
        o.status = 3;
        o.dvyTime = now();
    }

    /** Merchant agrees to the after-sale request of this order item: a refund-only request is refunded at once; a return waits for the goods (status 2). */
    public synchronized void agreeRefund(int orderItemId) {
        AfterSaleRoutes.agree(this, refundOf(orderItemId));
    }

    /** Merchant refuses the request with a message (status 6). */
    public synchronized void refuseRefund(int orderItemId, String message) {
        AfterSaleRoutes.refuse(this, refundOf(orderItemId), message);
    }

    /** Merchant has the returned goods and pays the money back to the coin that paid (status 9). */
    public synchronized void refund(int orderItemId) {
        AfterSaleRoutes.finish(this, refundOf(orderItemId));
    }

    /** Adds a tracking line to the return shipment of this request. */
    public synchronized void trackReturn(int orderItemId, String line) {
        refundOf(orderItemId).track.add(0, new String[]{line, now()});
    }

    private Refund refundOf(int orderItemId) {
        Refund f = refundByItem(orderItemId);
        if (f == null) throw new IllegalStateException("no after-sale request for item " + orderItemId);
        return f;
    }

    /** Puts a product on or off sale (off-sale products make cart lines expire). */
    public synchronized void setOnSale(int prodId, boolean onSale) {
        goods(prodId).status = onSale ? 1 : 0;
    }

    /** Sets the stock of a SKU. */
    public synchronized void setStock(int skuId, int stocks) {
        sku(skuId).stocks = stocks;
    }

    /** Balance of coin 1..4 of the user with this user name (or phone). */
    public synchronized double balance(String userName, int coinId) {
        return userByName(userName).balance[coinId];
    }

    /** A read-only look at the state as JSON, e.g. state("orders"), state("users"), state("refunds"). */
    public synchronized String state(String part) {
        try {
            return gson.toJson(Model.class.getDeclaredField(part).get(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(part);
        }
    }

    /** Orders of a user as the app's order rows. */
    public synchronized List<Map<String, Object>> orders(String userName) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : orders) if (o.userId.equals(userByName(userName).userId)) out.add(OrderRoutes.row(this, o));
        return out;
    }

    /** Signs a seed account in as the login call does; returns the same UserBean JSON (token_type "bearer" + access_token). */
    public synchronized String login(String userName, String password) {
        User u = userByName(userName);
        if (u == null || !u.password.equals(password)) throw new IllegalArgumentException("wrong account or password");
        return UserRoutes.signIn(this, u);
    }

    /** Sets a user's game time left, in seconds (0: never joined; negative: over). */
    public synchronized void setGameCountdown(String userName, int seconds) {
        userByName(userName).gameEnd = seconds == 0 ? 0 : System.currentTimeMillis() + seconds * 1000L;
    }

    /** Registers a user (password abc123456, pay password 111111) invited by another. */
    public synchronized void invite(String inviterName, String userName, String mobile) {
        UserRoutes.newUser(this, userName, mobile, "abc123456", "111111", userByName(inviterName));
    }

    /** Publishes a notice now (publishTime in seconds, as the app reads it). */
    public synchronized void publishNotice(String title, String content) {
        Notice n = new Notice();
        n.sysNoticeId = next();
        n.title = title;
        n.content = content;
        n.publishTime = System.currentTimeMillis() / 1000;
        notices.add(n);
    }

    public synchronized void setOnLineSwitch(int value) {
        onLineSwitch.addProperty("onLineSwitch", value);
    }

    /** Removes all ads of one kind (guide, masking, banner, promotion), e.g. to run the start without a splash ad. */
    public synchronized void clearAds(String kind) {
        ads.removeIf(a -> a.kind.equals(kind));
    }

    /** Sets the latest app version the server offers. */
    public synchronized void setVersion(int versionCode, String versionNumber) {
        version.addProperty("version", versionCode);
        version.addProperty("versionNumber", versionNumber);
    }

    /** Adds n copies of a product, named "name 1号" ... as the data file's "copies" makes them, e.g. to give a list a second page. */
    public synchronized void addCopies(int prodId, int n) {
        Goods p = goods(prodId);
        for (int i = 1; i <= n; i++) {
            Goods c = gson.fromJson(gson.toJson(p), Goods.class);
            c.prodId = p.prodId * 100 + i;
            c.prodName = p.prodName + " " + i + "号";
            for (Sku k : c.skuList) {
                k.skuId = k.skuId * 100 + i;
                k.prodId = c.prodId;
            }
            goods.add(c);
        }
    }

    private final List<Category> hiddenCategories = new ArrayList<>();

    /** Takes the top-level categories away (the home tab's category list comes back empty), or puts them back. */
    public synchronized void hideCategories(boolean hide) {
        if (hide) {
            for (Category c : categories) if (c.parentId == 0) hiddenCategories.add(c);
            categories.removeAll(hiddenCategories);
        } else {
            categories.addAll(0, hiddenCategories);
            hiddenCategories.clear();
        }
    }
}
