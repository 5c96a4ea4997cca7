// A stand-in for the app's backend, which can't be had here: the object storage (Aliyun OSS) calls the app's
// upload service makes through the OSS Android SDK, on the stand-in server, for an endpoint pointing here
// (http://127.0.0.1:PORT, with or without path-style access; a bucket.host virtual host works too). Signatures
// are not checked. InitiateMultipartUpload, UploadPart, CompleteMultipartUpload, AbortMultipartUpload, PutObject and
// GetObject, with the XML and the headers (ETag, x-oss-request-id) the SDK parses.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Oss {

    private static final Pattern PART = Pattern.compile("<Part>\\s*<PartNumber>(\\d+)</PartNumber>\\s*<ETag>\"?([^<\"]*)\"?</ETag>\\s*</Part>");

    /** An upload in progress: its object and its parts by number. */
    private static final class Upload {
        String object;
        final Map<Integer, byte[]> parts = new TreeMap<>();
    }

    private final State st;
    private final Map<String, Upload> uploads = new HashMap<>();

    Oss(State st) {
        this.st = st;
    }

    /** An IP address or localhost: the bucket is then in the path. */
    static boolean isPlainHost(String host) {
        return host.equals("localhost") || host.matches("[\\d.]+") || host.startsWith("[");
    }

    /**
     * Answers an OSS request, or null when the request is not one (so the caller answers 404). An object is
     * known by its path as received (path style: "bucket/key"; an endpoint used as a CNAME: "key"), or by
     * "bucket/path" when the bucket is the host's first label.
     */
    StubServer.Reply handle(StubServer.Call c) {
        String host = c.header("host") == null ? "127.0.0.1" : c.header("host").replaceFirst(":\\d+$", "");
        String object = isPlainHost(host) ? c.path : host.split("\\.")[0] + "/" + c.path;
        if (c.path.isEmpty() || c.path.startsWith("v2/") || c.path.startsWith("api/")) return null;
        int slash = object.indexOf('/');
        String bucket = slash < 0 ? "" : object.substring(0, slash), key = object.substring(slash + 1);
        String uploadId = c.query.get("uploadId");
        switch (c.method) {
            case "POST":
                if (c.query.containsKey("uploads")) return initiate(object, bucket, key);
                return uploadId != null ? complete(c, uploadId, object, bucket, key) : null;
            case "PUT":
                if (uploadId == null) return put(c, object, c.body);
                Upload u = uploads.get(uploadId);
                if (u == null) return error(404, "NoSuchUpload", "The specified upload does not exist.");
                u.parts.put(Integer.parseInt(c.query.getOrDefault("partNumber", "1")), c.body);
                return ok(new byte[0], "application/octet-stream").header("ETag", "\"" + md5(c.body).toUpperCase() + "\"");
            case "DELETE":
                if (uploadId == null) return null;
                return uploads.remove(uploadId) == null ? error(404, "NoSuchUpload", "The specified upload does not exist.") : new StubServer.Reply(204, "application/xml", new byte[0]);
            case "GET":
            case "HEAD":
                State.Blob b = st.objects.get(object);
                return b == null ? null : ok(b.data, b.type).header("ETag", "\"" + md5(b.data).toUpperCase() + "\"");
            default:
                return null;
        }
    }

    private StubServer.Reply initiate(String object, String bucket, String key) {
        Upload u = new Upload();
        u.object = object;
        String id = st.hex(16).toUpperCase();
        uploads.put(id, u);
        return xml("<InitiateMultipartUploadResult><Bucket>" + esc(bucket) + "</Bucket><Key>" + esc(key) + "</Key><UploadId>" + id
            + "</UploadId></InitiateMultipartUploadResult>");
    }

    private StubServer.Reply complete(StubServer.Call c, String uploadId, String object, String bucket, String key) {
        Upload u = uploads.get(uploadId);
        if (u == null || !u.object.equals(object)) return error(404, "NoSuchUpload", "The specified upload does not exist.");
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        ByteArrayOutputStream digests = new ByteArrayOutputStream();
        Matcher m = PART.matcher(new String(c.body, StandardCharsets.UTF_8));
        int count = 0;
        while (m.find()) {
            byte[] part = u.parts.get(Integer.parseInt(m.group(1)));
            if (part == null || !md5(part).equalsIgnoreCase(m.group(2))) return error(400, "InvalidPart", "One or more of the specified parts could not be found.");
            all.writeBytes(part);
            digests.writeBytes(hexBytes(md5(part)));
            count++;
        }
        if (count == 0) return error(400, "MalformedXML", "The XML you provided was not well-formed.");
        uploads.remove(uploadId);
        String etag = md5(digests.toByteArray()).toUpperCase() + "-" + count;
        State.Blob b = store(c, object, all.toByteArray());
        return xml("<CompleteMultipartUploadResult><Location>" + esc(b.url) + "</Location><Bucket>" + esc(bucket) + "</Bucket><Key>"
            + esc(key) + "</Key><ETag>\"" + etag + "\"</ETag></CompleteMultipartUploadResult>");
    }

    private StubServer.Reply put(StubServer.Call c, String object, byte[] data) {
        store(c, object, data);
        return ok(new byte[0], "application/octet-stream").header("ETag", "\"" + md5(data).toUpperCase() + "\"");
    }

    private State.Blob store(StubServer.Call c, String object, byte[] data) {
        String type = c.header("content-type");
        StringBuilder url = new StringBuilder(c.base());
        for (String segment : c.path.split("/")) url.append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20")).append('/');
        StubServer.log("OSS object " + object + " stored (" + data.length + " bytes)");
        return st.store(st.objects, object, object.substring(object.lastIndexOf('/') + 1),
            type == null || type.isEmpty() ? "application/octet-stream" : type, data, url.substring(0, url.length() - 1));
    }

    private StubServer.Reply ok(byte[] body, String type) {
        return new StubServer.Reply(200, type, body).header("x-oss-request-id", st.hex(12).toUpperCase());
    }

    private StubServer.Reply xml(String xml) {
        return ok(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8), "application/xml");
    }

    private StubServer.Reply error(int status, String code, String message) {
        String id = st.hex(12).toUpperCase();
        return new StubServer.Reply(status, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code
            + "</Code><Message>" + message + "</Message><RequestId>" + id + "</RequestId><HostId>stub</HostId></Error>")
            .getBytes(StandardCharsets.UTF_8)).header("x-oss-request-id", id);
    }

    private static String md5(byte[] data) {
        return State.digest("MD5", data);
    }

    private static byte[] hexBytes(String hex) {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
