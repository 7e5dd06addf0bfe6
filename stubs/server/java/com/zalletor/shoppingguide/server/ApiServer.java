// Stand-in for the app's API server (which can't be had): serves the app's API from its own data file,
// doing the real filtering, sorting, paging, matching, rush-buy rounds and favourites.
// Every answer is one JSON envelope {status, msg, data}; the paths are in the routes below.
package com.zalletor.shoppingguide.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class ApiServer {

    /** Data file layout (snake_case in JSON). */
    private static final class Data {
        List<Category> categories; String keyword; JsonObject floatAd; List<String> hot, searchCategories;
        List<Integer> rounds; List<Banner> banners; List<Goods> goods; Map<String, List<String>> favorites;
    }
    private static final class Category {
        int cid; String name;
        Category() { }
        Category(int cid, String name) { this.cid = cid; this.name = name; }
    }
    private static final class Banner { int cid; String title; List<JsonObject> items; }
    /** A goods; pick/offline come from the data file, invalid = offline ? 1 : 0. */
    private static final class Goods {
        String id, title; double price, couponValue; int sales, cid, ddqRound, invalid;
        boolean pick, offline;
    }
    /** The payload of a successful answer. */
    private static final class Answer {
        final Object data;
        Answer(Object data) { this.data = data; }
    }
    private static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        ApiError(int status, String msg) { super(msg); this.status = status; }
    }
    private interface Handler { Answer handle(Map<String, String> q) throws ApiError; }

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final String[][] ORDERS = {{"default", "Default"}, {"sales", "Sales"}, {"price", "Price"}};
    private static final String[] ROUND_SHOW = {"ended", "on now", "coming"};

    private final int port;
    private final Clock clock;
    private final Data data;
    private final Map<String, Goods> byId = new LinkedHashMap<>();
    private final Map<String, List<String>> favorites = new ConcurrentHashMap<>(); // phone -> goods ids
    private final Map<String, String> tokens = new ConcurrentHashMap<>();          // token -> phone
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public ApiServer(int port) { this(port, Clock.systemDefaultZone()); }

    public ApiServer(int port, Clock clock) {
        this.port = port;
        this.clock = clock;
        InputStream in = ApiServer.class.getResourceAsStream("/api-data.json");
        if (in == null) throw new IllegalStateException("data file /api-data.json not found on the class path");
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, Data.class);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        for (Goods g : nn(data.goods)) { g.invalid = g.offline ? 1 : 0; byId.put(g.id, g); }
        if (data.favorites != null) data.favorites.forEach((phone, ids) -> favorites.put(phone, new ArrayList<>(ids)));
        routes.put("/api/category/list", q -> all(nn(data.categories)));
        routes.put("/api/search/keyword", q -> one(obj("keyword", data.keyword)));
        routes.put("/api/float/ad", q -> one(data.floatAd));
        routes.put("/api/goods/pick", this::pick);
        routes.put("/api/goods/orders", q -> orders());
        routes.put("/api/goods/list", this::goodsList);
        routes.put("/api/category/banner", this::banner);
        routes.put("/api/category/top", this::top);
        routes.put("/api/ddq/rounds", q -> rounds());
        routes.put("/api/ddq/goods", this::ddqGoods);
        routes.put("/api/nine/categories", q -> nineCategories());
        routes.put("/api/nine/goods", this::nineGoods);
        routes.put("/api/user/login", this::login);
        routes.put("/api/collect/list", this::collectList);
        routes.put("/api/collect/delete", this::collectDelete);
        routes.put("/api/search/hot", q -> one(obj("hot", nn(data.hot), "categories", nn(data.searchCategories))));
        routes.put("/api/search/suggest", this::suggest);
        routes.put("/api/search/goods", this::searchGoods);
    }

    public synchronized ApiServer start() {
        if (server != null) return this;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) { throw new UncheckedIOException("cannot listen on 127.0.0.1:" + port, e); }
        executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "api-server"); t.setDaemon(true); return t; });
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    // ---- request plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler h = routes.get(path);
        int http = 200;
        Map<String, Object> env;
        try {
            if (h == null) { http = 404; throw new ApiError(404, "unknown path: " + path); }
            if (!"GET".equals(ex.getRequestMethod())) throw new ApiError(1, "only GET is supported");
            env = envelope(0, "ok", h.handle(query(ex.getRequestURI().getRawQuery())));
        } catch (ApiError e) {
            env = envelope(e.status, e.getMessage(), null);
        } catch (RuntimeException e) {
            env = envelope(500, "server error: " + e, null);
        }
        byte[] body = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }

    private Map<String, Object> envelope(int status, String msg, Answer a) {
        return obj("status", status, "msg", msg, "data", a == null ? null : a.data);
    }

    private static Map<String, String> query(String raw) throws ApiError {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            q.putIfAbsent(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) throws ApiError {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) { throw new ApiError(1, "bad query encoding: " + s); }
    }

    private static String str(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null ? "" : v.trim();
    }

    /** An int parameter; def == null means required. */
    private static int num(Map<String, String> q, String name, Integer def) throws ApiError {
        String v = str(q, name);
        if (v.isEmpty()) {
            if (def == null) throw new ApiError(1, name + " required");
            return def;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) { throw new ApiError(1, "bad number for " + name + ": " + v); }
    }

    /** Pages a list by the request's page (1-based, default 1) and size (default 20). */
    private static Answer paged(List<?> list, Map<String, String> q) throws ApiError {
        int page = num(q, "page", 1), size = num(q, "size", 20);
        if (page < 1 || size < 1) throw new ApiError(1, "page and size must be >= 1");
        int from = (int) Math.min(list.size(), (long) (page - 1) * size), to = (int) Math.min(list.size(), (long) from + size);
        return new Answer(new ArrayList<>(list.subList(from, to)));
    }

    private static Answer all(List<?> list) { return new Answer(list); }
    private static Answer one(Object o) { return new Answer(o); }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static <T> List<T> nn(List<T> list) { return list == null ? Collections.<T>emptyList() : list; }

    /** Online goods matching the filter, in data order. */
    private List<Goods> goods(Predicate<Goods> filter) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : byId.values()) if (!g.offline && filter.test(g)) out.add(g);
        return out;
    }

    private Category category(Map<String, String> q, boolean zeroIsAll) throws ApiError {
        int cid = num(q, "cid", zeroIsAll ? 0 : null);
        if (zeroIsAll && cid == 0) return new Category(0, "All");
        for (Category c : nn(data.categories)) if (c.cid == cid) return c;
        throw new ApiError(1, "unknown cid: " + cid);
    }

    private static void bySalesDesc(List<Goods> list) { list.sort((a, b) -> Integer.compare(b.sales, a.sales)); }

    // ---- one method per path ----

    private Answer pick(Map<String, String> q) throws ApiError {
        Answer a = paged(goods(g -> g.pick), q);
        double saving = 0;
        for (Object g : (List<?>) a.data) saving += ((Goods) g).couponValue;
        return new Answer(obj("list", a.data, "saving", Math.round(saving)));
    }

    private Answer orders() {
        List<Object> list = new ArrayList<>();
        for (String[] o : ORDERS) list.add(obj("key", o[0], "name", o[1]));
        return all(list);
    }

    private Answer goodsList(Map<String, String> q) throws ApiError {
        int cid = category(q, false).cid;
        String order = str(q, "order").isEmpty() ? "default" : str(q, "order");
        List<Goods> list = goods(g -> g.cid == cid);
        if (order.equals("sales")) bySalesDesc(list);
        else if (order.equals("price")) list.sort((a, b) -> Double.compare(a.price, b.price));
        else if (!order.equals("default")) throw new ApiError(1, "unknown order: " + order + " (default/sales/price)");
        return paged(list, q);
    }

    private Answer banner(Map<String, String> q) throws ApiError {
        Category c = category(q, false);
        Banner b = null;
        for (Banner x : nn(data.banners)) if (x.cid == c.cid) b = x;
        return one(obj("module_name", "banner", "module_type", "banner",
                "module_info", obj("title", b == null || b.title == null ? c.name : b.title),
                "module_data", b == null ? Collections.emptyList() : nn(b.items)));
    }

    private Answer top(Map<String, String> q) throws ApiError {
        int cid = category(q, false).cid;
        List<Goods> list = goods(g -> g.cid == cid);
        bySalesDesc(list);
        return all(new ArrayList<>(list.subList(0, Math.min(3, list.size()))));
    }

    private Answer rounds() {
        List<Integer> hours = new ArrayList<>(nn(data.rounds));
        Collections.sort(hours);
        long now = clock.millis();
        LocalDate today = LocalDate.now(clock);
        long[] starts = new long[hours.size()];
        int on = -1;
        for (int i = 0; i < starts.length; i++) {
            starts[i] = today.atTime(hours.get(i), 0).atZone(clock.getZone()).toInstant().toEpochMilli();
            if (starts[i] <= now) on = i;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < starts.length; i++) {
            int status = i < on ? 0 : i == on ? 1 : 2, h = hours.get(i);
            list.add(obj("round_id", h, "round_time", String.format("%02d:00", h), "status", status, "round_show", ROUND_SHOW[status]));
        }
        return all(list);
    }

    private Answer ddqGoods(Map<String, String> q) throws ApiError {
        int round = num(q, "round_id", null);
        if (!nn(data.rounds).contains(round)) throw new ApiError(1, "unknown round_id: " + round);
        return paged(goods(g -> g.ddqRound == round), q);
    }

    private Answer nineCategories() {
        List<Category> list = new ArrayList<>();
        list.add(new Category(0, "All"));
        for (Category c : nn(data.categories)) if (!goods(g -> g.cid == c.cid && g.price <= 9.9).isEmpty()) list.add(c);
        return all(list);
    }

    private Answer nineGoods(Map<String, String> q) throws ApiError {
        int cid = category(q, true).cid;
        return paged(goods(g -> g.price <= 9.9 && (cid == 0 || g.cid == cid)), q);
    }

    private Answer login(Map<String, String> q) throws ApiError {
        String phone = str(q, "phone");
        if (phone.isEmpty()) throw new ApiError(1, "phone required");
        favorites.computeIfAbsent(phone, p -> new ArrayList<>());
        String token = "tk-" + UUID.randomUUID();
        tokens.put(token, phone);
        return one(obj("token", token));
    }

    /** The favourites (goods ids) of the token's user; callers lock the list while using it. */
    private List<String> favoritesOf(Map<String, String> q) throws ApiError {
        String phone = tokens.get(str(q, "token"));
        if (phone == null) throw new ApiError(401, "unknown token, please log in");
        return favorites.get(phone);
    }

    private Answer collectList(Map<String, String> q) throws ApiError {
        List<String> ids = favoritesOf(q);
        List<Goods> list = new ArrayList<>();
        int invalid = 0;
        synchronized (ids) {
            for (String id : ids) {
                Goods g = byId.get(id);
                if (g == null) continue;
                list.add(g);
                invalid += g.invalid;
            }
        }
        return new Answer(obj("list", list, "total", list.size(), "invalid_total", invalid));
    }

    private Answer collectDelete(Map<String, String> q) throws ApiError {
        List<String> ids = favoritesOf(q);
        Set<String> gone = new HashSet<>();
        for (String id : str(q, "ids").split(",")) if (!id.trim().isEmpty()) gone.add(id.trim());
        int deleted;
        synchronized (ids) {
            int before = ids.size();
            ids.removeAll(gone);
            deleted = before - ids.size();
        }
        return one(obj("deleted", deleted));
    }

    private Answer suggest(Map<String, String> q) {
        String kw = str(q, "keyword").toLowerCase();
        Set<String> words = new LinkedHashSet<>();
        if (!kw.isEmpty()) {
            for (String w : nn(data.hot)) if (w.toLowerCase().contains(kw)) words.add(w);
            for (Goods g : goods(g -> g.title.toLowerCase().contains(kw))) words.add(g.title);
        }
        List<String> list = new ArrayList<>(words);
        return all(new ArrayList<>(list.subList(0, Math.min(10, list.size()))));
    }

    private Answer searchGoods(Map<String, String> q) throws ApiError {
        String kw = str(q, "keyword").toLowerCase();
        Set<Integer> cids = new HashSet<>(); // a keyword that names a category (a search page tag) matches its goods
        for (Category c : nn(data.categories)) if (c.name.equalsIgnoreCase(kw)) cids.add(c.cid);
        return paged(kw.isEmpty() ? Collections.emptyList() : goods(g -> g.title.toLowerCase().contains(kw) || cids.contains(g.cid)), q);
    }
}
