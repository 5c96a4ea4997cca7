// A stand-in for the app's backend, which can't be had here: evidence and forensics of the stand-in server.
// Attachments (stored and served back), evidence records (file, content, AI pen, copyright), forensics (photo,
// media with its chain steps, live stream, environment check), relay phone calls, notarization, confirmation
// letters and certificates (PDFs made from the record and served back).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import stubserver.State.Blob;
import stubserver.State.Fail;
import stubserver.State.Session;
import stubserver.State.User;

import static stubserver.State.need;
import static stubserver.State.needInt;
import static stubserver.State.obj;
import static stubserver.State.str;

final class EvidenceApi {

    private static final int ING = 1, SUCCEED = 2, FAIL = 3;
    private static final String CHAIN = "印刻链";
    private static final String CERT = "api/cfmt/v1/confirmation/file/";

    /** One evidence (存证) or forensics (取证) record. */
    static final class Rec {
        String id, name, actorId, actorName, content, url, smallUrl, size, hash, txHash, uuid, lat, lng;
        String startTime, endTime, pkgHash, calledNumber, callingNumber, certUrl, dataCertUrl, serialNumber, tsr;
        boolean forensics, notarized;
        int type, status = ING, callStatus = -1;
        long created;
        Long chained, notarizeTime;
        Integer propertyType, servicePack;
        User team;
        JsonObject env;
    }

    /** The files of one copyright evidence number, uploaded before the evidence is submitted. */
    private static final class Batch {
        User team;
        final List<Map<String, Object>> files = new ArrayList<>();
    }

    private final State st;
    private final Map<String, Batch> batches = new HashMap<>();
    private int calls;

    EvidenceApi(StubServer server, State st) {
        this.st = st;
        server.route("POST", "v2/attachment", true, c -> {
            StubServer.Part p = filePart(c, "files");
            Blob b = storeFile(c, p);
            return obj("hash", State.sha256(p.data), "name", b.name, "type", c.q("type") == null ? 0 : Integer.parseInt(c.q("type")), "url", b.url);
        });
        server.route("GET", "files/", false, this::serveFile);
        server.route("POST", "v2/evidence/add", true, c -> addEvidence(c, false));
        server.route("POST", "v2/evidence/aipen", true, c -> addEvidence(c, true));
        server.route("GET", "v2/evidence/list", true, this::list);
        server.route("GET", "v2/evidence/details", true, c -> evidenceDetail(c, rec(c, c.q("evidenceId"), false)));
        server.route("GET", "v2/evidence/getNumber", true, this::copyrightNumber);
        server.route("POST", "v2/evidence/property/uploadFile", true, this::copyrightFile);
        server.route("POST", "v2/evidence/property/multi/add", true, this::copyrightEvidence);
        server.route("POST", "v2/evidence/property/add", true, this::singleCopyright);
        server.route("GET", "v2/command", true, c -> {
            rec(c, c.q("id"), "1".equals(c.q("type")));
            return null;
        });
        server.route("POST", "v2/forensics/photo", true, this::photo);
        server.route("POST", "v2/forensics/media", true, this::startMedia);
        server.route("POST", "v2/forensics/phoneEnvCheckReturn", true, this::envCheck);
        server.route("POST", "v2/forensics/media/client/chain", true, this::chain);
        server.route("POST", "v2/forensics/media/client/evidence", true, this::clientEvidence);
        server.route("POST", "v2/forensics/media/done", true, this::mediaDone);
        server.route("POST", "v2/forensics/rtmp", true, this::rtmp);
        server.route("POST", "v2/forensics/rtmp/done/manual", true, this::rtmpDone);
        server.route("GET", "v2/forensics/details", true, c -> forensicsDetail(c, rec(c, c.q("forensicsId"), true)));
        server.route("GET", "v2/forensics/chinattasCertificate", false, this::timeCertificate);
        server.route("GET", "v2/forensics/checkTime", false, this::checkTime);
        server.route("POST", "v2/record/call", true, this::startCall);
        server.route("GET", "v2/record/status", true, this::callStatus);
        server.route("GET", "v2/record/log", true, this::callLog);
        server.route("POST", "v2/notarize", true, this::notarize);
        server.route("POST", "api/cfmt/v1/confirmation", true, c -> confirmation(c, true));
        server.route("POST", "api/cfmt/v1/confirmation/exist", true, c -> confirmation(c, false));
        server.route("GET", CERT, false, c -> {
            byte[] pdf = st.documents.get(c.path);
            return pdf == null ? StubServer.Reply.json(404, StubServer.envelope(404, "文件不存在", null)) : new StubServer.Reply(200, "application/pdf", pdf);
        });
    }

    // ---- files ----------------------------------------------------------------------------------------

    private static StubServer.Part filePart(StubServer.Call c, String name) {
        List<StubServer.Part> parts = c.parts().stream().filter(p -> p.filename != null).collect(Collectors.toList());
        return parts.stream().filter(p -> name.equals(p.name)).findFirst()
            .orElseGet(() -> parts.stream().findFirst().orElseThrow(() -> new Fail(1001, "缺少上传文件")));
    }

    private Blob storeFile(StubServer.Call c, StubServer.Part p) {
        String id = st.hex(8);
        String name = p.filename.isBlank() ? "file" : p.filename;
        String type = p.contentType == null || p.contentType.startsWith("multipart/") || p.contentType.equals("application/octet-stream")
            ? URLConnection.guessContentTypeFromName(name) : p.contentType;
        String url = c.base() + "files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
        return st.store(st.files, id, name, type == null ? "application/octet-stream" : type, p.data, url);
    }

    private Object serveFile(StubServer.Call c) {
        Blob b = st.files.get(c.path.split("/")[1]);
        return b == null ? StubServer.Reply.json(404, StubServer.envelope(404, "文件不存在", null)) : new StubServer.Reply(200, b.type, b.data);
    }

    private Blob stored(String url) {
        Blob b = st.blobByUrl(url);
        if (b == null) throw new Fail(4004, "文件不存在，请重新上传");
        return b;
    }

    private static String size(long bytes) {
        return bytes >= 1 << 20 ? String.format(Locale.ROOT, "%.2fMB", bytes / 1048576.0) : String.format(Locale.ROOT, "%.2fKB", bytes / 1024.0);
    }

    // ---- records --------------------------------------------------------------------------------------

    private Rec newRec(StubServer.Call c, boolean forensics, int type, String name) {
        JsonObject body = c.json();
        Rec r = new Rec();
        r.id = st.nextId(forensics ? "QZ" : "CZ");
        r.forensics = forensics;
        r.type = type;
        r.name = name;
        r.team = c.session.user;
        r.actorId = c.session.actorId();
        r.actorName = c.session.actorName();
        r.created = System.currentTimeMillis();
        r.uuid = str(body, "uuid");
        r.lat = str(body, "lat");
        r.lng = str(body, "lng");
        st.records.put(r.id, r);
        return r;
    }

    /** The record is on the chain: its fingerprint, chain number and trusted-time token are set. */
    private void succeed(Rec r, String hash) {
        r.status = SUCCEED;
        r.hash = hash;
        r.chained = System.currentTimeMillis();
        r.txHash = State.hash(r.id + ":" + hash + ":" + r.chained);
        if (r.forensics) {
            r.serialNumber = "TSA" + State.day() + r.id.substring(2);
            r.tsr = Base64.getEncoder().encodeToString(State.hash(r.serialNumber + hash).getBytes(StandardCharsets.UTF_8));
        }
        StubServer.log((r.forensics ? "forensics " : "evidence ") + r.id + " (" + State.categoryName(r.type) + ") chained, hash " + hash);
    }

    private static boolean visible(Session s, Rec r) {
        return r.team == s.user && (s.sub == null || r.actorId.equals(s.actorId()));
    }

    /** A record the caller may see (a sub-account sees its own), of the given kind. */
    private Rec rec(StubServer.Call c, String id, boolean forensics) {
        Rec r = id == null ? null : st.records.get(id);
        if (r == null || r.forensics != forensics) throw new Fail(4004, "证据不存在");
        if (!visible(c.session, r)) throw new Fail(4003, "无权限访问该证据");
        return r;
    }

    private Object addEvidence(StubServer.Call c, boolean aiPen) {
        JsonObject body = c.json();
        int type = aiPen ? 0 : needInt(body, "type");
        if (type != 0 && type != 1) throw new Fail(1001, "存证类型不正确");
        JsonObject file = body.has("file") && body.get("file").isJsonObject() ? body.getAsJsonObject("file") : null;
        String content = str(body, "content");
        String name = str(body, "name");
        if (name == null || name.isBlank()) {
            if (!aiPen) throw new Fail(1001, "请输入存证名称");
            name = "笔记存证 " + State.time(System.currentTimeMillis());
        }
        if (type == 0 && file == null && !aiPen) throw new Fail(4001, "请上传存证文件");
        if ((type == 1 || file == null) && (content == null || content.isBlank())) throw new Fail(4001, "请输入存证内容");
        if (type == 1 && content.length() > 500) throw new Fail(4001, "存证内容不能超过500字");
        Blob blob = file == null ? null : stored(need(file, "url"));
        st.charge(c.session, type, st.evidenceFee, name);
        Rec r = newRec(c, false, type, name);
        r.content = content;
        if (blob != null) {
            r.url = blob.url;
            r.size = size(blob.data.length);
        }
        succeed(r, blob != null ? State.sha256(blob.data) : State.hash(content));
        return obj("evidenceId", r.id);
    }

    private Object list(StubServer.Call c) {
        int type = Integer.parseInt(c.q("type") == null ? "0" : c.q("type"));
        int page = Math.max(1, Integer.parseInt(c.q("page") == null ? "1" : c.q("page")));
        int size = Math.max(1, Integer.parseInt(c.q("pageSize") == null ? "20" : c.q("pageSize")));
        List<Rec> all = new ArrayList<>(st.records.values()).stream().filter(r -> r.type == type && visible(c.session, r))
            .sorted((a, b) -> Long.compare(b.created, a.created)).collect(Collectors.toList());
        List<Object> elements = all.stream().skip((long) (page - 1) * size).limit(size).map(r -> obj(
            "certUrl", r.certUrl, "id", r.id, "name", r.name, "notarizeStatus", r.notarized, "origin", 1, "originName", "移动端",
            "shareStatus", false, "shareTime", 0, "forTimeScope", timeScope(r), "shareType", 0, "shareUserIds", "",
            "shares", List.of(), "time", r.created, "type", r.type, "operator", r.actorName, "status", r.status)).collect(Collectors.toList());
        return obj("elements", elements, "lastId", elements.isEmpty() ? null : ((Map<?, ?>) elements.get(elements.size() - 1)).get("id"), "total", all.size());
    }

    private static String timeScope(Rec r) {
        String start = r.startTime != null ? r.startTime : State.time(r.created);
        String end = r.endTime != null ? r.endTime : r.chained != null ? State.time(r.chained) : null;
        return end == null ? start : start + " ~ " + end;
    }

    private Map<String, Object> notary(StubServer.Call c, Rec r) {
        return obj("notarizeFee", "300.00", "notarizeLogo", c.base() + "static/notary.png", "notarizeName", "示例公证处",
            "notarizeStatus", r.notarized, "notarizeTime", r.notarizeTime);
    }

    private Object evidenceDetail(StubServer.Call c, Rec r) {
        Map<String, Object> m = obj("belongsTo", CHAIN, "content", r.content, "eviTime", r.created, "evidenceHash", r.hash,
            "evidenceId", r.id, "evidenceName", r.name, "origin", 1, "originName", "移动端", "status", r.status, "time", r.chained,
            "txHash", r.txHash, "type", r.type, "url", r.url, "dataCertIsFree", true, "propertyType", r.propertyType,
            "servicePack", r.servicePack == null ? null : obj("selectedServicePack", r.servicePack));
        m.putAll(notary(c, r));
        return m;
    }

    private Object forensicsDetail(StubServer.Call c, Rec r) {
        boolean done = r.status == SUCCEED;
        Map<String, Object> m = obj("address", null, "belongsTo", CHAIN, "blockTime", r.chained, "evidenceHash", r.hash,
            "forTime", r.created, "id", r.id, "name", r.name, "origin", 1, "originName", "移动端", "status", r.status,
            "txHash", r.txHash, "type", r.type, "url", r.url, "smallUrl", r.smallUrl, "size", r.size, "forTimeScope", timeScope(r),
            "applyTime", State.time(r.created), "certUrl", r.certUrl, "enableTimeInfo", done, "serialNumber", r.serialNumber,
            "tsr", r.tsr, "checkTimeUrl", done ? c.base() + "v2/forensics/checkTime?serialNumber=" + r.serialNumber : null,
            "dataCertIsFree", true, "dataCertUrl", r.dataCertUrl,
            "callingRecord", r.type == 5 ? obj("calledNumber", r.calledNumber, "callingNumber", r.callingNumber) : null,
            "deviceInfo", obj("address", place(r.lat, r.lng), "gps", coordinates(r.lat, r.lng), "uuid", r.uuid));
        m.putAll(notary(c, r));
        return m;
    }

    private static String coordinates(String lat, String lng) {
        if (lat == null || lng == null) return null;
        double la = Double.parseDouble(lat), lo = Double.parseDouble(lng);
        return String.format(Locale.ROOT, "%s%.6f°, %s%.6f°", la < 0 ? "南纬" : "北纬", Math.abs(la), lo < 0 ? "西经" : "东经", Math.abs(lo));
    }

    private static String place(String lat, String lng) {
        return lat == null || lng == null ? null : "坐标(" + lat + ", " + lng + ")附近";
    }

    // ---- copyright ------------------------------------------------------------------------------------

    private Object copyrightNumber(StubServer.Call c) {
        String number = "BQ" + State.day() + st.nextId("");
        Batch b = new Batch();
        b.team = c.session.user;
        batches.put(number, b);
        return obj("number", number);
    }

    private Object copyrightFile(StubServer.Call c) {
        String number = c.parts().stream().filter(p -> "evidenceFileNo".equals(p.name)).map(StubServer.Part::text).findFirst().orElse(null);
        Batch batch = number == null ? null : batches.get(number);
        if (batch == null || batch.team != c.session.user) throw new Fail(4010, "版权存证编号无效");
        StubServer.Part p = filePart(c, "file");
        Blob blob = storeFile(c, p);
        Map<String, Object> info = obj("evidenceFileNo", number, "hash", State.sha256(p.data), "name", blob.name, "url", blob.url);
        batch.files.add(info);
        return info;
    }

    private Rec copyright(StubServer.Call c, String name, int propertyType, Integer pack, List<Map<String, Object>> files) {
        if (propertyType < 1 || propertyType > 7) throw new Fail(1001, "作品类型不正确");
        BigDecimal price = WalletApi.copyrightPrice(pack != null && pack == 1).multiply(BigDecimal.valueOf(files.size()));
        st.charge(c.session, 9, price, name);
        Rec r = newRec(c, false, 9, name);
        r.propertyType = propertyType;
        r.servicePack = pack;
        r.url = (String) files.get(0).get("url");
        r.size = size(files.stream().mapToLong(f -> stored((String) f.get("url")).data.length).sum());
        r.content = files.stream().map(f -> (String) f.get("name")).collect(Collectors.joining("\n"));
        succeed(r, State.hash(files.stream().map(f -> (String) f.get("hash")).collect(Collectors.joining())));
        return r;
    }

    private Object copyrightEvidence(StubServer.Call c) {
        JsonObject body = c.json();
        JsonArray files = body.has("files") && body.get("files").isJsonArray() ? body.getAsJsonArray("files") : new JsonArray();
        if (files.size() == 0) throw new Fail(4001, "请上传作品文件");
        int pack = needInt(body, "selectedServicePack");
        if (pack != 1 && pack != 2) throw new Fail(1001, "服务套餐不正确");
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (JsonElement e : files) {
            String number = str(e.getAsJsonObject(), "evidenceFileNo"), url = str(e.getAsJsonObject(), "url");
            Batch batch = number == null ? null : batches.get(number);
            if (batch == null || batch.team != c.session.user) throw new Fail(4010, "版权存证编号无效");
            chosen.add(batch.files.stream().filter(f -> f.get("url").equals(url)).findFirst().orElseThrow(() -> new Fail(4004, "作品文件不存在，请重新上传")));
        }
        Rec r = copyright(c, need(body, "name"), needInt(body, "propertyType"), pack, chosen);
        batches.values().removeIf(b -> b.files.stream().anyMatch(chosen::contains));
        return obj("evidenceId", r.id);
    }

    private Object singleCopyright(StubServer.Call c) {
        JsonObject body = c.json();
        JsonObject file = body.has("file") && body.get("file").isJsonObject() ? body.getAsJsonObject("file") : null;
        if (file == null) throw new Fail(4001, "请上传作品文件");
        Blob blob = stored(need(file, "url"));
        Map<String, Object> info = obj("url", blob.url, "name", blob.name, "hash", State.sha256(blob.data));
        return obj("evidenceId", copyright(c, need(body, "name"), needInt(body, "propertyType"), null, List.of(info)).id);
    }

    // ---- forensics ------------------------------------------------------------------------------------

    private static int mediaType(JsonObject body) {
        int type = needInt(body, "type");
        if (type != -1 && type != -2 && type != -4) throw new Fail(1001, "取证类型不正确");
        return type;
    }

    private Object photo(StubServer.Call c) {
        JsonObject body = c.json();
        if (needInt(body, "type") != -3) throw new Fail(1001, "取证类型不正确");
        JsonObject file = body.has("file") && body.get("file").isJsonObject() ? body.getAsJsonObject("file") : null;
        if (file == null) throw new Fail(4001, "请上传照片");
        Blob blob = stored(need(file, "url"));
        String name = need(body, "name");
        st.charge(c.session, -3, st.evidenceFee, name);
        Rec r = newRec(c, true, -3, name);
        r.url = r.smallUrl = blob.url;
        r.size = size(blob.data.length);
        String taken = str(body, "photoTime");
        if (taken != null) r.startTime = State.time(Long.parseLong(taken));
        succeed(r, State.sha256(blob.data));
        return obj("forensicsId", r.id);
    }

    private Object startMedia(StubServer.Call c) {
        JsonObject body = c.json();
        int type = mediaType(body);
        String name = need(body, "name");
        st.charge(c.session, type, st.evidenceFee, name);
        Rec r = newRec(c, true, type, name);
        return obj("forensicsId", r.id, "gps", obj("formattedAddress", place(r.lat, r.lng), "latAndLngDesc", coordinates(r.lat, r.lng), "lat", r.lat, "lng", r.lng));
    }

    private Object envCheck(StubServer.Call c) {
        JsonObject body = c.json();
        Rec r = rec(c, need(body, "id"), true);
        JsonObject items = body.has("checkItems") && body.get("checkItems").isJsonObject() ? body.getAsJsonObject("checkItems") : new JsonObject();
        r.env = items;
        if ("true".equals(str(items, "isVpn")) || "true".equals(str(items, "isProxy"))) throw new Fail(4002, "取证环境异常：检测到VPN或代理，请关闭后重试");
        return null;
    }

    private Rec open(StubServer.Call c) {
        Rec r = rec(c, need(c.json(), "forensicsId"), true);
        if (r.status != ING) throw new Fail(4006, "该取证已结束");
        return r;
    }

    private Object chain(StubServer.Call c) {
        JsonObject body = c.json();
        Rec r = open(c);
        r.pkgHash = need(body, "evidencePkgHash").toLowerCase(Locale.ROOT);
        r.startTime = str(body, "startTime");
        r.endTime = str(body, "endTime");
        return null;
    }

    /** The evidence package arrived: it must hash to the fingerprint given at the chain step, or the record fails. */
    private Object clientEvidence(StubServer.Call c) {
        Rec r = open(c);
        if (r.pkgHash == null) throw new Fail(4006, "请先提交证据包指纹");
        Blob blob = stored(need(c.json(), "evidencePkgUrl"));
        r.url = blob.url;
        r.size = size(blob.data.length);
        String hash = State.sha256(blob.data);
        if (hash.equals(r.pkgHash)) {
            succeed(r, hash);
        } else {
            r.status = FAIL;
            StubServer.log("forensics " + r.id + " failed: package hash " + hash + " is not the chained " + r.pkgHash);
        }
        return null;
    }

    private Object mediaDone(StubServer.Call c) {
        JsonObject body = c.json();
        Rec r = open(c);
        Blob blob = stored(need(body, "fileUrl"));
        r.url = blob.url;
        r.size = size(blob.data.length);
        r.startTime = str(body, "startTime");
        r.endTime = str(body, "endTime");
        succeed(r, State.sha256(blob.data));
        return null;
    }

    private Object rtmp(StubServer.Call c) {
        JsonObject body = c.json();
        int type = mediaType(body);
        String name = need(body, "name");
        st.charge(c.session, type, st.evidenceFee, name);
        Rec r = newRec(c, true, type, name);
        long txTime = System.currentTimeMillis() / 1000 + 24 * 3600;
        String host = c.base().replaceFirst("^http://", "").replaceFirst("(:\\d+)?/$", "");
        String url = "rtmp://" + host + "/live/" + r.id + "?txSecret=" + State.digest("MD5", (r.id + txTime).getBytes(StandardCharsets.UTF_8))
            + "&txTime=" + Long.toHexString(txTime).toUpperCase(Locale.ROOT);
        return obj("rtmpUrl", url, "id", r.id);
    }

    /** The live push ended: the stream's span is chained (its media lives with the streaming service). */
    private Object rtmpDone(StubServer.Call c) {
        Rec r = rec(c, str(c.json(), "roomId"), true);
        if (r.status == ING) {
            r.startTime = State.time(r.created);
            r.endTime = State.time(System.currentTimeMillis());
            succeed(r, State.hash(r.id + r.startTime + r.endTime));
        }
        return null;
    }

    // ---- phone calls ----------------------------------------------------------------------------------

    private Object startCall(StubServer.Call c) {
        String called = need(c.json(), "calledNumber").replaceAll("[\\s-]", "");
        if (!called.matches("\\+?\\d{3,20}")) throw new Fail(1002, "被叫号码格式不正确");
        st.charge(c.session, 5, st.evidenceFee, "通话取证 " + called);
        Rec r = newRec(c, true, 5, "通话取证 " + called);
        r.calledNumber = called;
        r.callingNumber = c.session.user.phone;
        String relay = st.relayNumbers[calls++ % st.relayNumbers.length].trim();
        StubServer.log("relay call " + r.id + ": dial " + relay + " to reach " + called);
        return obj("callId", r.id, "callingNumber", relay);
    }

    /** Settles a call: connected when its status is asked for in time, timed out after stub.callTimeoutSeconds. */
    private void settle(Rec r, boolean asked) {
        if (r.callStatus != -1) return;
        boolean late = System.currentTimeMillis() - r.created > st.callTimeoutMillis;
        if (late) {
            r.callStatus = 3;
            r.status = FAIL;
        } else if (asked) {
            r.callStatus = 0;
            r.startTime = State.time(r.created);
            r.endTime = State.time(System.currentTimeMillis());
            succeed(r, State.hash(r.id + r.calledNumber + r.endTime));
        }
    }

    private Object callStatus(StubServer.Call c) {
        Rec r = rec(c, c.q("callId"), true);
        if (r.type != 5) throw new Fail(4004, "通话不存在");
        settle(r, true);
        return obj("status", r.callStatus);
    }

    private Object callLog(StubServer.Call c) {
        List<Rec> list = new ArrayList<>(st.records.values()).stream().filter(r -> r.type == 5 && visible(c.session, r))
            .sorted((a, b) -> Long.compare(b.created, a.created)).collect(Collectors.toList());
        list.forEach(r -> settle(r, false));
        return State.page(list, r -> r.id, c.q("finalItemId"), c.q("pageSize"),
            r -> obj("id", r.id, "success", r.callStatus == 0, "number", r.calledNumber, "time", r.created));
    }

    // ---- notarization, confirmation letters, certificates ---------------------------------------------

    private Object notarize(StubServer.Call c) {
        JsonObject body = c.json();
        Rec r = rec(c, need(body, "id"), needInt(body, "type") == 2);
        if (r.status != SUCCEED) throw new Fail(4005, "证据尚未上链成功，暂不能申请公证");
        if (r.notarized) throw new Fail(4008, "该证据已申请公证");
        r.notarized = true;
        r.notarizeTime = System.currentTimeMillis();
        StubServer.log("notarization requested for " + r.id);
        return null;
    }

    private Object confirmation(StubServer.Call c, boolean create) {
        JsonObject body = c.json();
        Rec r = rec(c, need(body, "id"), "FORENSICS".equals(need(body, "evidencePrimaryType")));
        String kind = need(body, "confirmationType");
        String title = kind.equals("DEFAULT") ? "数据确认函" : kind.equals("DATA_PRESERVATION") ? "数据保全证书" : kind.equals("WORK_EVIDENCE") ? "作品存证证书" : null;
        if (title == null) throw new Fail(1001, "未知的确认函类型");
        String path = CERT + r.id + "/" + kind + ".pdf";
        boolean exists = st.documents.containsKey(path);
        if (!create) return obj("hasCert", exists, "url", exists ? c.base() + path : null);
        if (r.status != SUCCEED) throw new Fail(4005, "证据尚未上链成功，暂不能生成");
        if (kind.equals("WORK_EVIDENCE") && !(r.type == 9 && Integer.valueOf(1).equals(r.servicePack))) throw new Fail(4009, "该证据不支持作品证书");
        if (!exists) st.documents.put(path, Docs.pdf(title, recordLines(r)));
        String url = c.base() + path;
        if (kind.equals("DEFAULT")) r.certUrl = url;
        if (kind.equals("DATA_PRESERVATION")) r.dataCertUrl = url;
        return obj("hasCert", true, "url", url);
    }

    private static List<String> recordLines(Rec r) {
        List<String> lines = new ArrayList<>(List.of(
            (r.forensics ? "取证号：" : "存证号：") + r.id,
            "名称：" + r.name,
            "类型：" + State.categoryName(r.type),
            "申请人：" + r.team.username + "（" + r.actorName + "）",
            "时间范围：" + timeScope(r),
            "上链时间：" + (r.chained == null ? "---" : State.time(r.chained)),
            "所属区块链：" + CHAIN,
            "证据指纹（SHA-256）：",
            "  " + r.hash,
            "印刻链唯一编号：",
            "  " + r.txHash));
        if (r.size != null) lines.add("大小：" + r.size);
        if (r.type == 5) lines.add("通话：" + r.callingNumber + " → " + r.calledNumber);
        if (r.propertyType != null) lines.add("作品类型编号：" + r.propertyType + "，服务套餐：" + (r.servicePack == null ? "---" : r.servicePack));
        lines.add("生成时间：" + State.time(System.currentTimeMillis()));
        return lines;
    }

    private Rec bySerial(String serial) {
        return st.records.values().stream().filter(r -> serial != null && serial.equals(r.serialNumber)).findFirst()
            .orElseThrow(() -> new Fail(4004, "可信时间凭证不存在"));
    }

    private Object timeCertificate(StubServer.Call c) {
        Rec r = bySerial(c.q("serialNumber"));
        List<String> lines = Stream.concat(Stream.of("凭证标识号：" + r.serialNumber, "tsr：", "  " + r.tsr.substring(0, 64), "  " + r.tsr.substring(64)),
            recordLines(r).stream()).collect(Collectors.toList());
        return new StubServer.Reply(200, "application/pdf", Docs.pdf("可信时间凭证认证证书", lines));
    }

    private Object checkTime(StubServer.Call c) {
        Rec r = bySerial(c.q("serialNumber"));
        return StubServer.Reply.html("<!doctype html><html><head><meta charset=\"utf-8\"><title>可信时间验证</title></head><body>"
            + "<h3>可信时间验证通过</h3><p>凭证标识号：" + r.serialNumber + "</p><p>时间：" + State.time(r.chained)
            + "</p><p>证据指纹：" + r.hash + "</p></body></html>");
    }
}
