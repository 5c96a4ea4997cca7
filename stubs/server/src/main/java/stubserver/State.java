// A stand-in for the app's backend, which can't be had here: the in-memory state of the stand-in server
// (users, sessions, codes, identity checks, wallet, records, stored files) and the rules they share.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

final class State {

    /** A business error: answered as an FLResult with this code (and optional data). */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String message) {
            this(code, message, null);
        }

        Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    // ---- server settings (system properties, read when the server starts) ------------------------------

    final String releaseVersion = System.getProperty("stub.releaseVersion", "2.8.8");
    final boolean releaseForce = Boolean.getBoolean("stub.releaseForce");
    final BigDecimal evidenceFee = new BigDecimal(System.getProperty("stub.evidenceFee", "1"));
    final BigDecimal newUserCoins = new BigDecimal(System.getProperty("stub.newUserCoins", "0"));
    final String[] relayNumbers = System.getProperty("stub.relayNumbers", "95013100001,95013100002").split(",");
    final List<String> permissions = List.of(System.getProperty("stub.permissions", "media_video,media_screen_vedio,media_sound").split(","));
    final long callTimeoutMillis = Long.getLong("stub.callTimeoutSeconds", 300) * 1000;
    /** Exchange codes and their coins; each can be redeemed once. */
    final Map<String, BigDecimal> exchangeCodes = new LinkedHashMap<>();
    /** Sub-accounts by user name: "name:password@ownerPhone". */
    final Map<String, Sub> subs = new LinkedHashMap<>();

    State() {
        for (String item : System.getProperty("stub.exchangeCodes", "FL-100:100,FL-500:500").split(",")) {
            if (item.contains(":")) exchangeCodes.put(item.substring(0, item.lastIndexOf(':')).trim(), new BigDecimal(item.substring(item.lastIndexOf(':') + 1).trim()));
        }
        for (String item : System.getProperty("stub.subAccounts", "").split(",")) {
            if (!item.contains(":") || !item.contains("@")) continue;
            Sub s = new Sub();
            s.id = nextId("S");
            s.username = item.substring(0, item.indexOf(':'));
            s.password = hash(item.substring(item.indexOf(':') + 1, item.lastIndexOf('@')));
            s.ownerPhone = item.substring(item.lastIndexOf('@') + 1);
            subs.put(s.username, s);
        }
    }

    // ---- entities -------------------------------------------------------------------------------------

    static final class User {
        String id, phone, password, username, email = "", createTime;
        Map<String, Object> head;
        BigDecimal balance;
        int authType;
        Person person;
        Org org;
    }

    static final class Person {
        int status; // 1 passed, 2 failed
        String name, idNum;
    }

    static final class Org {
        int status; // 0 agent check pending, 1 agent passed, 2 paying, 3 done, -1 amount failed, -2 agent failed
        String agentName, agentIdCardNum;
        JsonObject info;
        BigDecimal amount;
        int tries;
    }

    static final class Sub {
        String id, username, password, ownerPhone;
    }

    static final class Session {
        String token;
        User user;
        Sub sub;

        String actorId() {
            return sub != null ? sub.id : user.id;
        }

        String actorName() {
            return sub != null ? sub.username : user.username;
        }
    }

    static final class Code {
        String value;
        long expires;
        boolean verified;
    }

    /** A face check handed out by v2/esign/person; opening its page decides it. */
    static final class Face {
        User user;
        int type;
        String name, idNumber, callback;
        boolean done;
    }

    static final class Blob {
        String id, name, type, url;
        byte[] data;
    }

    final SecureRandom random = new SecureRandom();
    private long seq = 100000;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> outbox = new HashMap<>();
    final Map<String, Face> faces = new HashMap<>();
    final Map<String, Blob> files = new HashMap<>();
    final Map<String, Blob> objects = new HashMap<>();
    final Map<String, byte[]> documents = new HashMap<>();
    final Set<String> usedExchangeCodes = new HashSet<>();
    final List<Map<String, Object>> consumeLog = new ArrayList<>();
    final Map<String, EvidenceApi.Rec> records = new LinkedHashMap<>();

    String nextId(String prefix) {
        return prefix + (++seq);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    // ---- sessions -------------------------------------------------------------------------------------

    Session newSession(User user, Sub sub) {
        Session s = new Session();
        s.token = hex(16);
        s.user = user;
        s.sub = sub;
        sessions.put(s.token, s);
        return s;
    }

    /** The session of a token; 9009 without a token, 9010 for one this server did not issue (or revoked). */
    Session authenticate(String token) {
        if (token == null || token.isBlank()) throw new Fail(9009, "未登录");
        Session s = sessions.get(token);
        if (s == null) throw new Fail(9010, "登录已失效，请重新登录");
        return s;
    }

    /** Rejects a sub-account for what only the team's main account may do. */
    static User mainOnly(Session s) {
        if (s.sub != null) throw new Fail(1050, "需要团队主账号权限");
        return s.user;
    }

    // ---- identity state and the rules that rest on it --------------------------------------------------

    /** The profile's authStatus: 0 none, 1 in progress, 2 done, 3 failed. */
    static int authStatus(User u) {
        if (u.authType == 1 && u.person != null) return u.person.status == 1 ? 2 : u.person.status == 2 ? 3 : 0;
        if (u.authType == 2 && u.org != null) {
            int s = u.org.status;
            return s == 3 ? 2 : s < 0 ? 3 : s > 0 ? 1 : 0;
        }
        return 0;
    }

    /** Evidence needs a finished identity check (the codes the app's error handler turns into dialogs). */
    static void requireAuth(User team) {
        switch (authStatus(team)) {
            case 0: throw new Fail(1010, "为了保障存证、取证的有效性，请您先进行身份认证");
            case 1: throw new Fail(1021, "您正处于实名认证中，请在实名认证完成后使用该功能");
            case 3: throw new Fail(1020, "当前认证失败，请查看失败原因并重新认证");
            default:
        }
    }

    void requireBalance(User team, BigDecimal cost) {
        if (team.balance.compareTo(cost) < 0) throw new Fail(3003, "当前余额不足，请先进行充值");
    }

    /** Takes the fee for one service from the team's balance and writes it to the consume log. */
    void charge(Session s, int type, BigDecimal cost, String recordName) {
        requireAuth(s.user);
        requireBalance(s.user, cost);
        s.user.balance = s.user.balance.subtract(cost);
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("id", nextId(""));
        log.put("team", s.user.id);
        log.put("actor", s.actorId());
        log.put("consumeDesc", recordName);
        log.put("cost", cost);
        log.put("createTime", System.currentTimeMillis());
        log.put("logNo", "XF" + day() + seq);
        log.put("logType", type);
        log.put("logTypeDesc", categoryName(type));
        log.put("operator", s.actorName());
        log.put("name", categoryName(type));
        consumeLog.add(0, log);
    }

    static String categoryName(int type) {
        switch (type) {
            case -1: return "录音取证";
            case -2: return "录像取证";
            case -3: return "拍照取证";
            case -4: return "录屏取证";
            case 2: return "网页取证";
            case 5: return "通话取证";
            case 0: return "文件存证";
            case 1: return "内容存证";
            case 9: return "版权存证";
            default: return "存证服务";
        }
    }

    // ---- stored files ---------------------------------------------------------------------------------

    Blob store(Map<String, Blob> into, String key, String name, String type, byte[] data, String url) {
        Blob b = new Blob();
        b.id = key;
        b.name = name;
        b.type = type;
        b.data = data;
        b.url = url;
        into.put(key, b);
        return b;
    }

    /** The stored bytes behind a URL this server gave out (an attachment or an OSS object), or null. */
    Blob blobByUrl(String url) {
        if (url == null) return null;
        String rest = url.replaceFirst("^[a-z]+://", "");
        int slash = rest.indexOf('/');
        if (slash < 0) return null;
        String host = rest.substring(0, slash).replaceFirst(":\\d+$", "");
        String path = java.net.URLDecoder.decode(rest.substring(slash).split("\\?")[0].replace("+", "%2B"), StandardCharsets.UTF_8).replaceFirst("^/+", "");
        if (path.startsWith("files/")) return files.get(path.split("/")[1]);
        return objects.get(Oss.isPlainHost(host) ? path : host.split("\\.")[0] + "/" + path);
    }

    // ---- small helpers --------------------------------------------------------------------------------

    static String hash(String text) {
        return sha256(text.getBytes(StandardCharsets.UTF_8));
    }

    static String sha256(byte[] data) {
        return digest("SHA-256", data);
    }

    static String digest(String algorithm, byte[] data) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String day() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A required, non-blank field. */
    static String need(JsonObject o, String key) {
        String v = str(o, key);
        if (v == null || v.isBlank()) throw new Fail(1001, "缺少参数: " + key);
        return v.trim();
    }

    static int needInt(JsonObject o, String key) {
        try {
            return Integer.parseInt(need(o, key));
        } catch (NumberFormatException e) {
            throw new Fail(1001, "参数格式错误: " + key);
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * One page of a newest-first list, cursor style: the items after the one whose id is lastId (all from the
     * start when lastId is empty); lastId of the answer is the id of its last element.
     */
    static <T> Map<String, Object> page(List<T> items, Function<T, String> id, String lastId, String pageSize, Function<T, Object> map) {
        int size = pageSize == null ? 20 : Math.max(1, Integer.parseInt(pageSize));
        int from = 0;
        if (lastId != null && !lastId.isEmpty()) {
            from = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (id.apply(items.get(i)).equals(lastId)) from = i + 1;
            }
        }
        List<Object> elements = new ArrayList<>();
        for (T t : items.subList(from, Math.min(items.size(), from + size))) elements.add(map.apply(t));
        String last = elements.isEmpty() ? null : id.apply(items.get(from + elements.size() - 1));
        return obj("elements", elements, "lastId", last, "total", items.size());
    }
}
