/*
 * Stand-in for the app's API server (main.API + "api.php?type=..."), which is not part of this
 * code: a plain JDK HTTP server on 127.0.0.1 that answers every type the app sends from the
 * catalogue in catalogue.json and from what was posted (kept in memory), and serves the bytes
 * behind the URLs it hands out: placeholder PNGs (img/NAME.png), generated media for resolved
 * episodes (media/EPID.mp4) and the share page (share.html).
 * Tests: ApiServer s = ApiServer.start(0); change s.data; point main.API at s.base(); s.stop().
 * A type listed in data's "fail" array is not run but answered with a 500 error page, as a failing
 * server does.
 * By hand: java -cp CLASSES:ANDROID_ALL_JAR apiserver.ApiServer [port] (8686 by default; CLASSES holding
 * catalogue.json beside ApiServer.class, as the build puts it)
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {
    /** Size in bytes of each generated media file. */
    public static final int MEDIA_SIZE = 300 * 1024;
    private static final int[] COLORS = {0xFF7043, 0x42A5F5, 0x66BB6A, 0xAB47BC, 0xFFCA28, 0x26A69A, 0xEC407A, 0x8D6E63};

    /** The catalogue and everything posted since start; a test may change it before a run. */
    public final JSONObject data;
    /** Each request's path and query, in order, as a server's access log holds them. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final ExecutorService pool;

    private ApiServer(HttpServer server) throws IOException, JSONException {
        this.server = server;
        try (InputStream in = ApiServer.class.getResourceAsStream("catalogue.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base()));
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "apiserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1 at this port (0: a free one). */
    public static ApiServer start(int port) {
        try {
            ApiServer api = new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            api.server.start();
            return api;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("API stand-in cannot start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("API stand-in listening on " + api.base());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            log.add(x.getRequestURI().toString());
            Map<String, String> p = new HashMap<>();
            form(x.getRequestURI().getRawQuery(), p);
            form(new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            if (path.equals("/api.php") && contains(data.optJSONArray("fail"), p.getOrDefault("type", ""))) {
                send(x, 500, "text/html; charset=utf-8", "<html><body><h1>500 Internal Server Error</h1></body></html>".getBytes(StandardCharsets.UTF_8), 0);
            } else if (path.equals("/api.php")) {
                Object reply;
                synchronized (this) {
                    reply = api(p.getOrDefault("type", ""), p);
                }
                if (reply == null) send(x, 404, "text/plain; charset=utf-8", "unknown type".getBytes(StandardCharsets.UTF_8), 0);
                else if (reply instanceof String) send(x, 200, "text/plain; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8), 0);
                else send(x, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8), 0);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(x, 200, "image/png", png(COLORS[Math.floorMod(path.hashCode(), COLORS.length)]), 0);
            } else if (path.startsWith("/media/") && path.endsWith(".mp4") && episode(path.substring(7, path.length() - 4))) {
                byte[] media = new byte[MEDIA_SIZE];
                new Random(path.hashCode()).nextBytes(media);
                String range = x.getRequestHeaders().getFirst("Range");
                int from = range != null && range.matches("bytes=\\d+-\\d*") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
                if (from > 0 && from < media.length) {
                    x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (media.length - 1) + "/" + media.length);
                    send(x, 206, "video/mp4", media, from);
                } else send(x, 200, "video/mp4", media, 0);
            } else if (path.equals("/share.html")) {
                JSONObject fx = data.optJSONObject("fx");
                String html = "<html><head><meta charset=\"utf-8\"><title>" + (fx == null ? "" : fx.optString("title"))
                        + "</title></head><body><h1>" + data.optString("fxtext") + "</h1></body></html>";
                send(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), 0);
            } else send(x, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8), 0);
        } catch (Exception e) {
            send(x, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), 0);
        }
    }

    private Object api(String type, Map<String, String> p) throws JSONException {
        switch (type) {
            case "getver": return data.optJSONObject("ver");
            case "getAppadset": return data.optJSONObject("adset");
            case "getAnt": return data.optJSONObject("ant");
            case "getFx": return data.optJSONObject("fx");
            case "getFxText": return data.optString("fxtext");
            case "getHome": {
                JSONObject home = copy(data.optJSONObject("home"));
                for (String k : new String[]{"home_lun", "home_tja", "home_tjb", "home_tjc"}) {
                    JSONObject part = home.optJSONObject(k);
                    if (part != null) part.put("list", cards(part.optJSONArray("list")));
                }
                return home;
            }
            case "getsort": {
                JSONArray list = new JSONArray();
                for (JSONObject t : each(data.optJSONArray("types"))) {
                    JSONObject c = copy(t);
                    if (c.optJSONArray("lun") != null) c.put("lun", cards(c.optJSONArray("lun")));
                    if (c.optJSONArray("tj_list") != null) c.put("tj_list", cards(c.optJSONArray("tj_list")));
                    list.put(c);
                }
                return new JSONObject().put("list", list);
            }
            case "getvod": {
                String tid = p.get("type_id"), tag = p.get("tag"), year = p.get("year");
                List<JSONObject> hits = new ArrayList<>();
                for (JSONObject v : vods())
                    if ((blank(tid) || tid.equals(v.optString("type_id"))) && (any(tag) || contains(v.optJSONArray("tags"), tag))
                            && (any(year) || year.equals(v.optString("year")))) hits.add(card(v));
                return new JSONObject().put("list", page(hits, p.get("page"), data.optInt("vod_page", 6)));
            }
            case "search": {
                String wd = p.getOrDefault("wd", "").trim().toLowerCase();
                JSONArray list = new JSONArray();
                for (JSONObject v : vods())
                    if (!wd.isEmpty() && v.optString("vod_name").toLowerCase().contains(wd)) list.put(card(v));
                return new JSONObject().put("list", list);
            }
            case "getWeekVod": {
                String day = p.getOrDefault("wekid", "");
                JSONArray list = new JSONArray();
                for (JSONObject v : vods()) if (contains(v.optJSONArray("week"), day)) list.put(card(v));
                return new JSONObject().put("visible", data.optString("week_visible")).put("list", list);
            }
            case "getPhb": {
                JSONObject phb = data.optJSONObject("phb");
                JSONArray lists = new JSONArray();
                for (JSONObject l : each(phb == null ? null : phb.optJSONArray("lists"))) {
                    List<JSONObject> ranked = new ArrayList<>();
                    for (JSONObject v : vods()) if (!l.has("type_id") || l.optString("type_id").equals(v.optString("type_id"))) ranked.add(v);
                    ranked.sort((a, b) -> Long.compare(b.optLong("vod_hits"), a.optLong("vod_hits")));
                    JSONArray list = new JSONArray();
                    for (JSONObject v : ranked) list.put(pick(v, "vod_id", "vod_pic", "vod_name", "vod_hits", "vod_remarks", "vod_blurb"));
                    lists.put(new JSONObject().put("type_name", l.optString("type_name")).put("list", list));
                }
                return new JSONObject().put("visible", phb == null ? "" : phb.optString("visible")).put("data", lists);
            }
            case "getVodinfo": {
                JSONObject v = vod(p.get("id"));
                JSONObject info = v == null ? new JSONObject()
                        : pick(v, "vod_id", "vod_name", "vod_pic", "vod_actor", "vod_remarks", "vod_lang", "vod_class", "vod_blurb");
                JSONArray rand = new JSONArray(), dms = new JSONArray();
                if (v != null) {
                    for (int pass = 0; pass < 2; pass++) // same category first, then the others
                        for (JSONObject o : vods())
                            if (o != v && rand.length() < 6 && o.optString("type_id").equals(v.optString("type_id")) == (pass == 0)) rand.put(card(o));
                    for (JSONObject dm : each(data.optJSONArray("dms")))
                        if (dm.optString("vod_id").equals(v.optString("vod_id"))) dms.put(pick(dm, "dm_text", "dm_size", "dm_color", "position", "dm_time"));
                }
                JSONArray play = v == null ? null : v.optJSONArray("play");
                return info.put("vod_player", new JSONObject().put("list", play == null ? new JSONArray() : play)).put("rand_vod", rand).put("dm_list", dms);
            }
            case "jx": {
                String ep = p.getOrDefault("vodurl", "");
                return new JSONObject().put("url", episode(ep) ? base() + "media/" + ep + ".mp4" : "null");
            }
            case "reg": {
                String user = p.getOrDefault("user", ""), pass = p.getOrDefault("pass", "");
                if (blank(user) || blank(pass)) return "注册失败：账号或密码为空";
                if (user(user) != null) return "用户已存在";
                int id = 1;
                for (JSONObject u : each(data.optJSONArray("users"))) id = Math.max(id, u.optInt("id") + 1);
                data.getJSONArray("users").put(new JSONObject().put("id", id).put("user", user).put("pass", pass).put("name", "用户" + id)
                        .put("user_qq", "").put("user_email", "").put("user_portrait", base() + "img/user.png"));
                return "注册成功";
            }
            case "login": {
                JSONObject u = user(p.get("user"));
                if (u == null) return "用户不存在";
                if (!u.optString("pass").equals(p.get("pass"))) return "密码错误";
                return pick(u, "id", "name", "user_qq", "user_email", "user_portrait");
            }
            case "getComment": {
                String vodId = p.getOrDefault("vod_id", "");
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject c : each(data.optJSONArray("comments"))) if (c.optString("vod_id").equals(vodId)) mine.add(c);
                mine.sort((a, b) -> Integer.compare(b.optInt("id"), a.optInt("id")));
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject c : mine) {
                    JSONArray subs = new JSONArray();
                    for (JSONObject s : each(c.optJSONArray("sublist"))) subs.put(comment(s));
                    out.add(comment(c).put("sublist", subs));
                }
                return new JSONObject().put("counts", mine.size()).put("list", page(out, p.get("page"), data.optInt("comment_page", 5)));
            }
            case "sendComment": {
                if (blank(p.get("text")) || blank(p.get("vod_id"))) return "评论失败：内容为空";
                data.getJSONArray("comments").put(posted(p).put("vod_id", p.get("vod_id")).put("sublist", new JSONArray()));
                return "评论成功";
            }
            case "sendSubComment": {
                if (blank(p.get("text"))) return "回复失败：内容为空";
                for (JSONObject c : each(data.optJSONArray("comments")))
                    if (c.optString("id").equals(p.get("gid"))) {
                        if (c.optJSONArray("sublist") == null) c.put("sublist", new JSONArray());
                        c.getJSONArray("sublist").put(posted(p));
                        return "回复成功";
                    }
                return "回复失败：评论不存在";
            }
            case "sendDm": {
                if (blank(p.get("text")) || blank(p.get("vodId"))) return "弹幕发送失败：内容为空";
                data.getJSONArray("dms").put(new JSONObject().put("vod_id", p.get("vodId")).put("user", p.getOrDefault("user", ""))
                        .put("dm_text", p.get("text")).put("dm_size", num(p.get("size"), 16)).put("dm_color", p.getOrDefault("color", "#FFFFFF"))
                        .put("position", p.getOrDefault("position", "auto")).put("dm_time", num(p.get("time"), 0)));
                return "弹幕发送成功";
            }
            case "postCg": {
                if (blank(p.get("vod_name"))) return "催更失败：片名为空";
                data.getJSONArray("cg").put(new JSONObject().put("vod_name", p.get("vod_name")).put("time", now()));
                return "催更成功";
            }
            default: return null;
        }
    }

    /** True when some vod's play sources name this episode id. */
    private synchronized boolean episode(String id) {
        for (JSONObject v : vods())
            for (JSONObject src : each(v.optJSONArray("play")))
                for (String ep : src.optString("url").split("#")) {
                    String[] parts = ep.split("\\$");
                    if (parts.length > 1 && parts[1].equals(id)) return true;
                }
        return false;
    }

    private List<JSONObject> vods() {
        return each(data.optJSONArray("vods"));
    }

    private JSONObject vod(String id) {
        for (JSONObject v : vods()) if (v.optString("vod_id").equals(id)) return v;
        return null;
    }

    private JSONObject user(String name) {
        for (JSONObject u : each(data.optJSONArray("users"))) if (u.optString("user").equals(name)) return u;
        return null;
    }

    private JSONObject card(JSONObject v) throws JSONException {
        return pick(v, "vod_id", "vod_name", "vod_pic", "vod_remarks");
    }

    private JSONArray cards(JSONArray ids) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject v = vod(ids.optString(i));
            if (v != null) out.put(card(v));
        }
        return out;
    }

    /** A stored comment or reply as the app reads it, with its author's icon and name. */
    private JSONObject comment(JSONObject c) throws JSONException {
        JSONObject u = user(c.optString("user"));
        JSONObject info = new JSONObject().put("icon", u == null ? base() + "img/user.png" : u.optString("user_portrait"))
                .put("name", u == null ? c.optString("user") : u.optString("name"));
        return pick(c, "id", "text", "addtime").put("user_info", info);
    }

    /** A new comment or reply from the posted user and text, with the next free id. */
    private JSONObject posted(Map<String, String> p) throws JSONException {
        int id = 1;
        for (JSONObject c : each(data.optJSONArray("comments"))) {
            id = Math.max(id, c.optInt("id") + 1);
            for (JSONObject s : each(c.optJSONArray("sublist"))) id = Math.max(id, s.optInt("id") + 1);
        }
        return new JSONObject().put("id", id).put("user", p.getOrDefault("user", "")).put("text", p.get("text")).put("addtime", now());
    }

    private static JSONArray page(List<JSONObject> all, String page, int size) {
        int from = (Math.max(1, (int) num(page, 1)) - 1) * size;
        JSONArray out = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.put(all.get(i));
        return out;
    }

    private static JSONObject pick(JSONObject o, String... keys) throws JSONException {
        JSONObject out = new JSONObject();
        for (String k : keys) out.put(k, o.opt(k));
        return out;
    }

    private static JSONObject copy(JSONObject o) throws JSONException {
        return o == null ? new JSONObject() : new JSONObject(o.toString());
    }

    private static List<JSONObject> each(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) if (a.optJSONObject(i) != null) out.add(a.optJSONObject(i));
        return out;
    }

    private static boolean contains(JSONArray a, String s) {
        for (int i = 0; a != null && i < a.length(); i++) if (a.optString(i).equals(s)) return true;
        return false;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static boolean any(String filter) {
        return blank(filter) || filter.equals("全部");
    }

    private static long num(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            into.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange x, int code, String type, byte[] body, int from) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, body.length - from == 0 ? -1 : body.length - from);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body, from, body.length - from);
        }
    }

    /** A solid 64x64 PNG of this colour (0xRRGGBB). */
    private static byte[] png(int rgb) throws IOException {
        int w = 64, row = 1 + 3 * w;
        byte[] raw = new byte[w * row];
        for (int i = 0; i < w * w; i++) {
            int o = (i / w) * row + 1 + 3 * (i % w);
            raw[o] = (byte) (rgb >> 16);
            raw[o + 1] = (byte) (rgb >> 8);
            raw[o + 2] = (byte) rgb;
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.writeInt(body.length);
        out.writeBytes(type);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
