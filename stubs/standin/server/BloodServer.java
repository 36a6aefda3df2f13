// Working replacement (stand-in) for the app's API server, for runs on this machine: a small HTTP
// server on 127.0.0.1 that serves every endpoint of BloodApiService and BloodMessageApiService,
// reads the DES-signed bodies, query parameters and x-token header the app sends, and answers
// {code, msg, data} with data DES-encrypted as AnkeResponseBodyConverter expects. All data lives
// in memory. Point the app at it with System.setProperty("blood.api.url", server.baseUrl()).
package standin.server;

import android.icu.util.Region;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class BloodServer {
    /** Request key of RetrofitFactory's interceptor; answer key of AnkeResponseBodyConverter. */
    private static final String REQ_KEY = "CHANGEME", RSP_KEY = "YOUR_DES_KEY";
    /** Keys the screens use for the hand-signed inner body of user/comment. */
    private static final String[] INNER_KEYS = {"CHANGEME", "YOUR_KEY", "DES_KEY_PLACEHOLDER"};
    private static final String[] PROVIDERS = {"", "google", "facebook", "", "guest", "email", "phone"};
    private static final List<String> LISTS = Arrays.asList("v2/member/list", "chat/thumbs", "user/country",
            "message/c_get_message", "message/cc_get_message", "message/cc_get_messageList");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter KEY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject config = new JsonObject();
    private HttpServer http;
    private long seq;

    private static class Err extends RuntimeException {
        final int code;

        Err(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static BloodServer start() throws IOException {
        BloodServer s = new BloodServer();
        for (String k : new String[]{"customer_service", "super_admin", "super_user", "smash"}) {
            s.config.addProperty(k, false);
        }
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    /** Base URL of BloodApiService; the message service is under baseUrl() + "message/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The app config (user/jp); tests set fields on it, e.g. customer_service, super_admin. */
    public JsonObject config() {
        return config;
    }

    /**
     * Stored rows (live): users, members, measures, questions, likes, tipoffs, messages, alarms,
     * feedback, comments, checks, devices, push_tokens, sessions.
     */
    public synchronized List<JsonObject> rows(String table) {
        return t(table);
    }

    /** A user by userid or login key ("guest:<device id>", "email:<address>", "phone:<number>"). */
    public synchronized JsonObject user(String idOrKey) {
        JsonObject u = row("users", "userid", idOrKey);
        return u != null ? u : row("users", "key", idOrKey);
    }

    /** Makes a customer-care account with a session; returns its UserInfo (userid, token). */
    public synchronized JsonObject makeAgent(String nick) {
        JsonObject in = new JsonObject();
        in.addProperty("nick_name", nick);
        JsonObject u = newUser("agent:" + id(), 6, in);
        u.addProperty("is_customer_care", 1);
        JsonObject v = userView(u);
        v.addProperty("token", session(u, "server", in).get("token").getAsString());
        return v;
    }

    /** Runs one endpoint in-process (no HTTP, no DES): returns {code, msg, data}. */
    public synchronized JsonObject call(String path, String token, JsonObject in) {
        JsonObject out = new JsonObject();
        try {
            JsonElement data = handle(path, token, in.deepCopy());
            out.addProperty("code", 0);
            out.addProperty("msg", "success");
            out.add("data", data);
        } catch (RuntimeException e) {
            out.addProperty("code", e instanceof Err ? ((Err) e).code : 1);
            out.addProperty("msg", String.valueOf(e.getMessage()));
            out.add("data", LISTS.contains(path) ? new JsonArray() : new JsonObject());
        }
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/api/", "");
        JsonObject in = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String p : query.split("&")) {
                int e = p.indexOf('=');
                in.addProperty(dec(e < 0 ? p : p.substring(0, e)), e < 0 ? "" : dec(p.substring(e + 1)));
            }
        }
        for (String h : new String[]{"version", "lan", "os"}) {
            in.addProperty(h, ex.getRequestHeaders().getFirst(h));
        }
        JsonObject out;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            if (raw.length > 0) {
                for (Map.Entry<String, JsonElement> e : unsign(new String(raw, StandardCharsets.UTF_8)).entrySet()) {
                    in.add(e.getKey(), e.getValue());
                }
            }
            out = call(path, ex.getRequestHeaders().getFirst("x-token"), in);
            if (out.get("code").getAsInt() == 0) {
                out.addProperty("data", des(Cipher.ENCRYPT_MODE, RSP_KEY, out.get("data").toString()));
            }
        } catch (RuntimeException e) {
            out = new JsonObject();
            out.addProperty("code", e instanceof Err ? ((Err) e).code : 1);
            out.addProperty("msg", String.valueOf(e.getMessage()));
            out.add("data", LISTS.contains(path) ? new JsonArray() : new JsonObject());
        }
        byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    /** Body {"sign": DES+Base64(json)}; user/comment carries one more hand-signed layer. */
    private static JsonObject unsign(String body) {
        JsonObject o;
        try {
            o = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Err(1, "malformed body");
        }
        if (!o.has("sign")) throw new Err(1, "unsigned request");
        o = JsonParser.parseString(des(Cipher.DECRYPT_MODE, REQ_KEY, o.get("sign").getAsString())).getAsJsonObject();
        if (o.size() == 1 && o.has("sign")) {
            for (String k : INNER_KEYS) {
                try {
                    return JsonParser.parseString(des(Cipher.DECRYPT_MODE, k, o.get("sign").getAsString())).getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // next key
                }
            }
        }
        return o;
    }

    private static String des(int mode, String key, String text) {
        try {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return mode == Cipher.ENCRYPT_MODE
                    ? Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                    : new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Err(1, "bad sign");
        }
    }

    private JsonElement handle(String path, String token, JsonObject in) {
        switch (path) {
            case "v2/user/login":
                return login(in);
            case "user/jp":
                return config;
            case "user/country":
                return countries();
            case "remind/list":
                return alarms(in);
            case "remind/update":
                return updateAlarm(in);
            default:
                break;
        }
        JsonObject u = token == null || token.isEmpty() ? null : me(token);
        switch (path) {
            case "user/token":
                return store("push_tokens", in, u, "registration_token", "device_id");
            case "user/feedback":
                if (s(in, "content").trim().isEmpty()) throw new Err(1, "content required");
                return store("feedback", in, u, "content", "email", "image_url", "order_id");
            case "user/comment":
                if (i(in, "level", 0) < 0 || i(in, "level", 0) > 5) throw new Err(1, "level must be 0..5");
                return store("comments", in, u, "level", "is_anonymous");
            case "v2/user/connect":
                return store("checks", in, u, "rid", "error_code", "mobile_model", "os_version");
            case "chat/query":
                return queryQuestions(in, u);
            case "chat/info":
                return questionView(question(s(in, "oid")), u);
            default:
                break;
        }
        if (u == null) throw new Err(11, "session expired");
        String uid = s(u, "userid");
        if (!s(in, "userid").isEmpty() && !s(in, "userid").equals(uid)) {
            throw new Err(2, "userid does not match the session");
        }
        switch (path) {
            case "user/info":
                if (!s(in, "userId").isEmpty() && !s(in, "userId").equals(uid)) throw new Err(2, "not your account");
                return userView(u);
            case "v2/user/update": {
                JsonObject m = member(u, s(u, "mid"));
                put(m, in, "gender", "nick_name", "birthday", "avatar");
                if (in.has("email")) m.add("t_email", in.get("email"));
                u.addProperty("register", false);
                return userView(u);
            }
            case "user/logout":
                t("sessions").removeIf(r -> s(r, "token").equals(token));
                return new JsonObject();
            case "v2/user/delete":
                for (String table : new String[]{"users", "members", "measures", "sessions", "likes"}) {
                    t(table).removeIf(r -> s(r, "userid").equals(uid) || s(r, "author").equals(uid));
                }
                t("questions").stream().filter(q -> s(q, "userid").equals(uid)).forEach(q -> q.addProperty("status", 0));
                return new JsonObject();
            case "v2/member/list":
                return map(filter("members", r -> s(r, "userid").equals(uid)), this::memberView);
            case "v2/member/create": {
                if (filter("members", r -> s(r, "userid").equals(uid)).size() >= 10) throw new Err(4, "at most 10 members");
                return memberView(newMember(uid, in));
            }
            case "v2/member/update": {
                JsonObject m = member(u, s(in, "mid"));
                put(m, in, "gender", "nick_name", "birthday", "avatar", "t_email");
                if (in.has("email") && !in.has("t_email")) m.add("t_email", in.get("email"));
                return memberView(m);
            }
            case "v2/member/delete": {
                JsonObject m = member(u, s(in, "mid"));
                if (s(m, "mid").equals(s(u, "mid"))) throw new Err(5, "the account's own member cannot be deleted");
                t("members").remove(m);
                t("measures").removeIf(r -> s(r, "mid").equals(s(m, "mid")));
                return new JsonObject();
            }
            case "v2/oxygen/create":
                return createMeasure(u, in);
            case "v2/oxygen/list":
                return list(page(measures(u, in, "0000-00-00", "9999-99-99"), in));
            case "v2/oxygen/delete": {
                JsonObject r = row("measures", "_id", s(in, "obj_id"));
                if (r == null || !s(r, "userid").equals(uid)) throw new Err(7, "no such record");
                t("measures").remove(r);
                return new JsonObject();
            }
            case "v2/oxygen/week":
                return list(measures(u, in, LocalDate.now().minusDays(6).toString(), "9999-99-99"));
            case "v2/oxygen/period":
                return list(measures(u, in, LocalDate.now().minusDays(Math.max(1, i(in, "num", 30)) - 1).toString(), "9999-99-99"));
            case "v2/oxygen/record": {
                JsonObject days = new JsonObject();
                for (JsonObject r : measures(u, in, day(s(in, "begin_time")), LocalDate.parse(day(s(in, "end_time"))).plusDays(1).toString())) {
                    String k = s(r, "date").replace("-", "");
                    if (!days.has(k)) days.add(k, new JsonArray());
                    days.getAsJsonArray(k).add(r);
                }
                JsonObject o = new JsonObject();
                o.add("list", days);
                return o;
            }
            case "v2/oxygen/sao":
            case "v2/oxygen/bpm":
                return report(path.endsWith("sao"), u, in);
            case "device/create": {
                if (s(in, "mac_addr").isEmpty()) throw new Err(1, "mac_addr required");
                boolean first = filter("devices", r -> s(r, "userid").equals(uid) && s(r, "mac_addr").equals(s(in, "mac_addr"))).isEmpty();
                store("devices", in, u, "mac_addr", "device_name", "ctime");
                JsonObject o = new JsonObject();
                o.addProperty("first_bind", first);
                return o;
            }
            case "v2/chat/create":
                return createQuestion(u, in);
            case "chat/views": {
                JsonObject q = question(s(in, "oid"));
                q.addProperty("views", i(q, "views", 0) + 1);
                return questionView(q, u);
            }
            case "v2/chat/like":
                return like(u, in);
            case "v2/chat/audits": {
                JsonObject q = question(s(in, "oid"));
                if (i(in, "err_type", 0) < 1 || i(in, "err_type", 0) > 6) throw new Err(1, "err_type must be 1..6");
                in.addProperty("author", s(q, "userid"));
                return store("tipoffs", in, u, "oid", "author", "err_type", "mid");
            }
            case "chat/remove": {
                JsonObject q = question(s(in, "oid"));
                if (!s(q, "userid").equals(uid)) throw new Err(2, "not the author");
                q.addProperty("status", 0);
                return new JsonObject();
            }
            case "chat/thumbs":
                return map(page(likesFor(uid, in), in), this::newsView);
            case "chat/thumbs/remove": {
                List<JsonObject> hit = likesFor(uid, in);
                hit.forEach(r -> r.addProperty("removed", true));
                JsonObject o = new JsonObject();
                o.addProperty("removed", hit.size());
                return o;
            }
            case "message/c_send_message":
            case "message/cc_send_message":
                return sendMessage(u, in, path.startsWith("message/cc_"));
            case "message/c_get_message":
                return thread(u, in, uid);
            case "message/cc_get_message":
                return thread(agent(u), in, s(in, "customer_uid"));
            case "message/cc_get_messageList": {
                agent(u);
                List<JsonObject> last = new ArrayList<>();
                for (JsonObject c : filter("users", r -> s(r, "c_cid").equals(uid))) {
                    List<JsonObject> msgs = filter("messages", m -> s(m, "customer").equals(s(c, "userid")));
                    if (!msgs.isEmpty()) last.add(msgs.get(msgs.size() - 1));
                }
                last.sort(Comparator.comparingLong((JsonObject m) -> m.get("ctime").getAsLong()).reversed());
                return map(page(last, in), this::messageView);
            }
            default:
                throw new Err(404, "no such endpoint: " + path);
        }
    }

    // ---- accounts and members

    private JsonObject me(String token) {
        JsonObject t = row("sessions", "token", token);
        if (t == null) throw new Err(11, "session expired");
        if (t.has("elsewhere")) throw new Err(13, "logged in on another device");
        return row("users", "userid", s(t, "userid"));
    }

    private JsonElement login(JsonObject in) {
        int type = i(in, "login_type", 0);
        String token = s(in, "token"), device = s(in, "device_id");
        String key = type == 4 ? "guest:" + device : token;
        if (type < 1 || type > 6 || PROVIDERS[type].isEmpty() || (type == 4 ? device.isEmpty()
                : !token.startsWith(PROVIDERS[type] + ":") || token.length() <= PROVIDERS[type].length() + 1)) {
            throw new Err(1, "invalid login");
        }
        JsonObject u = row("users", "key", key);
        if (u == null) u = newUser(key, type, in);
        u.addProperty("login_type", type);
        put(u, in, "reg_token");
        JsonObject v = userView(u);
        v.addProperty("token", s(session(u, device, in), "token"));
        return v;
    }

    /** One session per device: a login on another device tells the older ones "logged in elsewhere". */
    private JsonObject session(JsonObject u, String device, JsonObject in) {
        JsonObject found = null;
        for (JsonObject t : filter("sessions", r -> s(r, "userid").equals(s(u, "userid")))) {
            if (s(t, "device_id").equals(device) && !t.has("elsewhere")) found = t;
            else t.addProperty("elsewhere", true);
        }
        if (found == null) {
            found = new JsonObject();
            found.addProperty("token", id());
            found.addProperty("userid", s(u, "userid"));
            found.addProperty("device_id", device);
            t("sessions").add(found);
        }
        put(found, in, "version", "lan", "os");
        return found;
    }

    private JsonObject newUser(String key, int type, JsonObject in) {
        JsonObject u = new JsonObject();
        u.addProperty("userid", id());
        u.addProperty("key", key);
        u.addProperty("rid", String.valueOf(100000 + ++seq));
        u.addProperty("email", type == 5 ? key.substring(6) : s(in, "email"));
        u.addProperty("login_type", type);
        u.addProperty("register", type != 4);
        u.addProperty("is_customer_care", 0);
        u.addProperty("c_cid", "");
        JsonObject m = new JsonObject();
        m.addProperty("nick_name", s(in, "nick_name"));
        m.addProperty("t_email", s(u, "email"));
        u.addProperty("mid", s(newMember(s(u, "userid"), m), "mid"));
        t("users").add(u);
        return u;
    }

    private JsonObject newMember(String uid, JsonObject in) {
        JsonObject m = new JsonObject();
        m.addProperty("userid", uid);
        m.addProperty("mid", id());
        m.addProperty("gender", 0);
        m.addProperty("nick_name", "");
        m.addProperty("avatar", "");
        m.addProperty("birthday", "");
        m.addProperty("t_email", "");
        put(m, in, "gender", "nick_name", "birthday", "avatar", "t_email");
        if (in.has("email") && !in.has("t_email")) m.add("t_email", in.get("email"));
        t("members").add(m);
        return m;
    }

    private JsonObject member(JsonObject u, String mid) {
        JsonObject m = row("members", "mid", mid.isEmpty() ? s(u, "mid") : mid);
        if (m == null || !s(m, "userid").equals(s(u, "userid"))) throw new Err(3, "no such member");
        return m;
    }

    private JsonObject memberView(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.add("member_record", t("measures").stream().filter(r -> s(r, "mid").equals(s(m, "mid")))
                .max(Comparator.comparing((JsonObject r) -> s(r, "ctime"))).orElse(null));
        return v;
    }

    private JsonObject userView(JsonObject u) {
        JsonObject v = memberView(member(u, s(u, "mid")));
        for (String k : new String[]{"email", "login_type", "register", "is_customer_care", "c_cid", "rid"}) {
            v.add(k, u.get(k));
        }
        return v;
    }

    /** Regions with a calling code and an ISO numeric code (AreaBean: code is the numeric one). */
    private JsonElement countries() {
        List<JsonObject> all = new ArrayList<>();
        for (String cc : PhoneNumberUtil.getInstance().getSupportedRegions()) {
            Locale l = new Locale("", cc);
            JsonObject o = new JsonObject();
            try {
                o.addProperty("code", String.format(Locale.US, "%03d", Region.getInstance(cc).getNumericCode()));
                o.addProperty("short_name2", l.getISO3Country());
            } catch (RuntimeException e) {
                continue;
            }
            o.addProperty("en_name", l.getDisplayCountry(Locale.ENGLISH));
            o.addProperty("full_name", l.getDisplayCountry(Locale.ENGLISH));
            o.addProperty("cn_name", l.getDisplayCountry(Locale.CHINESE));
            o.addProperty("short_name1", cc);
            o.addProperty("phone_code", String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(cc)));
            all.add(o);
        }
        all.sort(Comparator.comparing(o -> s(o, "en_name")));
        return map(all, o -> o);
    }

    private JsonElement alarms(JsonObject in) {
        String device = s(in, "device_id");
        if (device.isEmpty()) throw new Err(1, "device_id required");
        if (filter("alarms", r -> s(r, "device_id").equals(device)).isEmpty()) {
            JsonObject a = new JsonObject();
            a.addProperty("rid", id());
            a.addProperty("device_id", device);
            a.addProperty("status", 0);
            a.addProperty("hour", 10);
            a.addProperty("minute", 0);
            t("alarms").add(a);
        }
        return list(filter("alarms", r -> s(r, "device_id").equals(device)));
    }

    private JsonElement updateAlarm(JsonObject in) {
        JsonObject a = row("alarms", "rid", s(in, "rid"));
        if (a == null || !s(a, "device_id").equals(s(in, "device_id"))) throw new Err(12, "no such reminder");
        int h = i(in, "hour", -1), m = i(in, "minute", -1), st = i(in, "status", -1);
        if (h < 0 || h > 23 || m < 0 || m > 59 || st < 0 || st > 1) throw new Err(1, "invalid reminder");
        put(a, in, "status", "hour", "minute", "now", "reg_token");
        return a;
    }

    // ---- measurements

    private JsonElement createMeasure(JsonObject u, JsonObject in) {
        JsonObject m = member(u, s(in, "mid"));
        int sao2 = i(in, "sao2", 0), bpm = i(in, "bpm", 0);
        if (sao2 < 1 || sao2 > 100 || bpm < 1 || bpm > 300) throw new Err(6, "invalid measurement");
        String ctime = time(s(in, "ctime"));
        JsonObject r = new JsonObject();
        r.addProperty("_id", id());
        r.addProperty("userid", s(u, "userid"));
        r.addProperty("mid", s(m, "mid"));
        r.addProperty("status", 1);
        r.addProperty("sao2", sao2);
        r.addProperty("bpm", bpm);
        r.addProperty("pi", in.has("pi") ? in.get("pi").getAsDouble() : 0);
        r.addProperty("is_popup", false);
        r.addProperty("wave", s(in, "wave"));
        r.addProperty("desc", i(in, "desc", 0));
        r.addProperty("date", ctime.substring(0, 10));
        r.addProperty("ctime", ctime);
        r.addProperty("link", "");
        r.addProperty("platform_limit", 0);
        r.addProperty("device_id", s(in, "device_id"));
        t("measures").add(r);
        return r;
    }

    /** The member's records with from <= date < to (yyyy-MM-dd), newest first. */
    private List<JsonObject> measures(JsonObject u, JsonObject in, String from, String to) {
        String mid = s(member(u, s(in, "mid")), "mid");
        List<JsonObject> rs = filter("measures", r -> s(r, "mid").equals(mid)
                && s(r, "date").compareTo(from) >= 0 && s(r, "date").compareTo(to) < 0);
        rs.sort(Comparator.comparing((JsonObject r) -> s(r, "ctime")).reversed());
        return rs;
    }

    /** SpO2 report (every record + daily averages) or pulse report (daily min/max/avg), oldest first. */
    private JsonElement report(boolean sao, JsonObject u, JsonObject in) {
        List<JsonObject> rs = measures(u, in, day(s(in, "from_date")), LocalDate.parse(day(s(in, "to_date"))).plusDays(1).toString());
        Collections.reverse(rs);
        Map<String, List<JsonObject>> byDay = rs.stream().collect(Collectors.groupingBy(r -> s(r, "date"), TreeMap::new, Collectors.toList()));
        JsonArray days = new JsonArray(), all = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            JsonObject d = new JsonObject();
            d.addProperty("ctime", e.getKey() + " 00:00:00");
            double avg = e.getValue().stream().mapToInt(r -> i(r, sao ? "sao2" : "bpm", 0)).average().orElse(0);
            if (sao) {
                d.addProperty("_id", e.getKey().replace("-", ""));
                d.addProperty("sao2", avg);
            } else {
                d.addProperty("_id", Integer.parseInt(e.getKey().replace("-", "")));
                d.addProperty("avg_bpm", avg);
                d.addProperty("min_bpm", e.getValue().stream().mapToInt(r -> i(r, "bpm", 0)).min().orElse(0));
                d.addProperty("max_bpm", e.getValue().stream().mapToInt(r -> i(r, "bpm", 0)).max().orElse(0));
            }
            days.add(d);
        }
        rs.forEach(all::add);
        JsonObject o = new JsonObject();
        if (sao) {
            o.add("avg_list", days);
            o.add("list", all);
        } else {
            o.addProperty("avg_bpm", rs.stream().mapToInt(r -> i(r, "bpm", 0)).average().orElse(0));
            o.add("list", days);
        }
        return o;
    }

    // ---- questions

    private JsonObject question(String oid) {
        JsonObject q = row("questions", "_id", oid);
        if (q == null) throw new Err(10, "no such question");
        return q;
    }

    private int postedOn(String uid, String day) {
        return filter("questions", q -> s(q, "userid").equals(uid) && s(q, "ctime").startsWith(day)).size();
    }

    private JsonElement createQuestion(JsonObject u, JsonObject in) {
        JsonObject m = member(u, s(in, "mid"));
        String uid = s(u, "userid"), today = LocalDate.now().toString();
        if (s(in, "title").trim().isEmpty() || s(in, "content").trim().isEmpty()) throw new Err(8, "title and content required");
        if (postedOn(uid, today) >= 10) throw new Err(9, "at most 10 questions a day");
        JsonObject q = new JsonObject();
        q.addProperty("_id", id());
        q.addProperty("userid", uid);
        q.addProperty("mid", s(m, "mid"));
        q.addProperty("title", s(in, "title"));
        q.addProperty("content", s(in, "content"));
        q.addProperty("ctime", LocalDateTime.now().format(TIME));
        q.addProperty("views", 0);
        q.addProperty("status", 1);
        q.addProperty("review_failed", false);
        q.add("image_list", in.has("img_list") ? in.get("img_list") : new JsonArray());
        t("questions").add(q);
        JsonObject v = questionView(q, u);
        v.addProperty("chat_num", postedOn(uid, today));
        return v;
    }

    /** Public list (no userid): live posts; own list: the user's (and member's) posts not removed. */
    private JsonElement queryQuestions(JsonObject in, JsonObject viewer) {
        String uid = s(in, "userid"), mid = s(in, "mid");
        List<JsonObject> qs = filter("questions", q -> uid.isEmpty() ? i(q, "status", 0) == 1 && !q.get("review_failed").getAsBoolean()
                : s(q, "userid").equals(uid) && (mid.isEmpty() || s(q, "mid").equals(mid)) && i(q, "status", 0) != 0);
        qs.sort(Comparator.comparing((JsonObject q) -> s(q, "ctime")).reversed());
        JsonObject o = new JsonObject();
        o.add("data", map(page(qs, in), q -> questionView(q, viewer)));
        String date = s(in, "date");
        o.addProperty("chat_num", viewer == null || date.length() != 8 ? 0 : postedOn(s(viewer, "userid"), day(date)));
        return o;
    }

    private JsonObject questionView(JsonObject q, JsonObject viewer) {
        JsonObject v = q.deepCopy();
        List<JsonObject> likes = filter("likes", l -> s(l, "oid").equals(s(q, "_id")));
        v.addProperty("thumbs", likes.size());
        v.addProperty("is_thumb", viewer != null && likes.stream().anyMatch(l -> s(l, "userid").equals(s(viewer, "userid"))) ? 1 : 0);
        JsonObject m = row("members", "mid", s(q, "mid"));
        if (m != null) v.add("userinfo", m);
        return v;
    }

    private JsonElement like(JsonObject u, JsonObject in) {
        JsonObject q = question(s(in, "oid"));
        String uid = s(u, "userid");
        boolean add = !in.has("add") || in.get("add").getAsBoolean();
        List<JsonObject> mine = filter("likes", l -> s(l, "oid").equals(s(q, "_id")) && s(l, "userid").equals(uid));
        if (add && mine.isEmpty()) {
            if (i(q, "status", 0) == 0) throw new Err(10, "question removed");
            JsonObject l = new JsonObject();
            l.addProperty("_id", id());
            l.addProperty("oid", s(q, "_id"));
            l.addProperty("userid", uid);
            l.addProperty("mid", s(member(u, s(in, "mid")), "mid"));
            l.addProperty("author", s(q, "userid"));
            l.addProperty("ctime", time(s(in, "mtime")));
            t("likes").add(l);
        } else if (!add) {
            t("likes").removeAll(mine);
        }
        return questionView(q, u);
    }

    /** The likes inbox of uid (likes on uid's questions), narrowed by _id, oid or mid when given. */
    private List<JsonObject> likesFor(String uid, JsonObject in) {
        List<JsonObject> ls = filter("likes", l -> s(l, "author").equals(uid) && !l.has("removed")
                && (s(in, "_id").isEmpty() || s(l, "_id").equals(s(in, "_id")))
                && (s(in, "oid").isEmpty() || s(l, "oid").equals(s(in, "oid")))
                && (s(in, "mid").isEmpty() || s(row("questions", "_id", s(l, "oid")), "mid").equals(s(in, "mid"))));
        ls.sort(Comparator.comparing((JsonObject l) -> s(l, "ctime")).reversed());
        return ls;
    }

    private JsonElement newsView(JsonObject l) {
        JsonObject v = new JsonObject();
        JsonObject m = row("members", "mid", s(l, "mid"));
        put(v, l, "_id", "oid", "userid", "ctime");
        if (m != null) put(v, m, "nick_name", "avatar", "gender");
        v.addProperty("title", s(row("questions", "_id", s(l, "oid")), "title"));
        return v;
    }

    // ---- customer-care chat

    private JsonObject agent(JsonObject u) {
        if (i(u, "is_customer_care", 0) != 1) throw new Err(2, "not a customer-care account");
        return u;
    }

    private JsonElement sendMessage(JsonObject u, JsonObject in, boolean fromAgent) {
        int type = i(in, "msg_type", 0);
        if (s(in, "msg_body").isEmpty() || type < 1 || type > 2) throw new Err(1, "msg_body and msg_type 1/2 required");
        JsonObject customer = fromAgent ? row("users", "userid", s(in, "send_to")) : u;
        if (fromAgent) agent(u);
        if (customer == null) throw new Err(3, "send_to must be a customer");
        if (s(customer, "c_cid").isEmpty()) {
            List<JsonObject> agents = fromAgent ? Arrays.asList(u)
                    : filter("users", r -> i(r, "is_customer_care", 0) == 1 && r != customer);
            if (!agents.isEmpty()) customer.addProperty("c_cid", s(agents.get(0), "userid"));
        }
        String cid = s(customer, "c_cid");
        JsonObject m = new JsonObject();
        m.addProperty("Rid", ++seq);
        m.addProperty("msg_index", id());
        m.addProperty("customer", s(customer, "userid"));
        m.addProperty("send_from", s(u, "userid"));
        m.addProperty("send_to", fromAgent ? s(customer, "userid") : cid);
        m.addProperty("msg_body", s(in, "msg_body"));
        m.addProperty("msg_type", type);
        m.addProperty("msg_info", 0);
        m.addProperty("ctime", System.currentTimeMillis());
        t("messages").add(m);
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        o.addProperty("c_cid", cid);
        o.addProperty("push_res", s(m, "send_to").isEmpty() ? "no customer care yet" : "delivered to " + s(m, "send_to"));
        return o;
    }

    /** A customer's messages, newest first, older than rid when rid > 0; the reader's unread ones become read. */
    private JsonElement thread(JsonObject reader, JsonObject in, String customer) {
        int rid = i(in, "rid", -1), size = Math.max(1, i(in, "page_size", 30));
        List<JsonObject> ms = filter("messages", m -> s(m, "customer").equals(customer) && (rid <= 0 || i(m, "Rid", 0) < rid));
        ms = ms.subList(Math.max(0, ms.size() - size), ms.size());
        JsonArray a = new JsonArray();
        for (int k = ms.size() - 1; k >= 0; k--) {
            if (!s(ms.get(k), "send_from").equals(s(reader, "userid"))) ms.get(k).addProperty("msg_info", 1);
            a.add(messageView(ms.get(k)));
        }
        return a;
    }

    private JsonElement messageView(JsonObject m) {
        JsonObject v = m.deepCopy();
        String customer = s(m, "customer");
        v.add("CustomerUid", party(customer));
        v.add("CustomerCareUid", party(s(m, "send_from").equals(customer) ? s(m, "send_to") : s(m, "send_from")));
        return v;
    }

    private JsonObject party(String uid) {
        JsonObject p = new JsonObject(), u = row("users", "userid", uid);
        p.addProperty("userid", uid);
        JsonObject m = u == null ? null : row("members", "mid", s(u, "mid"));
        if (m != null) {
            p.addProperty("nickName", s(m, "nick_name"));
            p.addProperty("avatar", s(m, "avatar"));
            p.addProperty("gender", s(m, "gender"));
            p.addProperty("contact_info", s(m, "t_email"));
            p.addProperty("m_mid", s(m, "mid"));
        }
        return p;
    }

    // ---- helpers

    private JsonObject store(String table, JsonObject in, JsonObject u, String... keys) {
        JsonObject r = new JsonObject();
        r.addProperty("_id", id());
        r.addProperty("userid", u != null ? s(u, "userid") : s(in, "userid"));
        put(r, in, keys);
        r.addProperty("received", LocalDateTime.now().format(TIME));
        if (table.equals("push_tokens")) t(table).removeIf(x -> s(x, "device_id").equals(s(in, "device_id")));
        t(table).add(r);
        return r;
    }

    private List<JsonObject> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    private JsonObject row(String table, String key, String value) {
        for (JsonObject r : t(table)) {
            if (s(r, key).equals(value)) return r;
        }
        return null;
    }

    private List<JsonObject> filter(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    private static List<JsonObject> page(List<JsonObject> rows, JsonObject in) {
        int size = Math.max(1, i(in, "page_size", 10)), from = (Math.max(1, i(in, "page", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    private static JsonArray map(List<JsonObject> rows, Function<JsonObject, JsonElement> view) {
        JsonArray a = new JsonArray();
        rows.forEach(r -> a.add(view.apply(r)));
        return a;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("list", map(rows, r -> r));
        return o;
    }

    private static void put(JsonObject dst, JsonObject src, String... keys) {
        for (String k : keys) {
            if (src.has(k) && !src.get(k).isJsonNull()) dst.add(k, src.get(k));
        }
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int i(JsonObject o, String k, int def) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A client time "yyyy-MM-dd HH:mm:ss" if valid, else now. */
    private static String time(String t) {
        try {
            return LocalDateTime.parse(t, TIME).format(TIME);
        } catch (RuntimeException e) {
            return LocalDateTime.now().format(TIME);
        }
    }

    /** A day as yyyy-MM-dd (accepts yyyyMMdd too). */
    private static String day(String d) {
        try {
            return (d.length() == 8 ? LocalDate.parse(d, KEY) : LocalDate.parse(d.substring(0, 10))).toString();
        } catch (RuntimeException e) {
            throw new Err(1, "bad date " + d);
        }
    }

    private String id() {
        return String.format(Locale.US, "%08x%016x", System.currentTimeMillis() / 1000, ++seq);
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
