/*
 * PutObject only succeeds after /cmm/ram has issued credentials: the access key id becomes the key
 * in the shared store's credential map, and checkAuthorization looks it up to check expiry, the
 * security token and an HMAC-SHA1 signature keyed by the secret. A stored object gets an
 * upper-case hex MD5 ETag and a CRC-64 header. When x-oss-callback is present, the object's fields
 * are filled into the callback template and posted, and the receiver's JSON reply is relayed. The
 * /oss/callback receiver finds the object by key and registers it as a file at most once per key
 * and bucket.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import stubserver.StubServer.Fail;
import stubserver.StubServer.J;
import stubserver.StubServer.Req;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Object storage as the OSS SDK sees it: STS-style credentials issued by /cmm/ram, PutObject
 * (checked against those credentials and the request signature) with the upload callback the
 * request asks for, the callback's receiver on the app side (/oss/callback, which registers the
 * file), and plain GET of the stored files (and of the published APK) for image loading and download.
 *
 * <p>The server holds one bucket, {@link #BUCKET}. It is addressed path-style when the endpoint is
 * an IP address ({@code /bucket/key}), virtual-hosted ({@code bucket.host}), or as a CNAME of that
 * bucket ({@code /key} on any other host name).
 */
class Oss extends Area {
    static final String BUCKET = "zeus-cmm";
    static final long CREDENTIAL_TTL = 60 * 60 * 1000L;

    Oss(StubServer server) {
        super(server);
    }

    @Override
    void routes(Map<String, StubServer.Api> r) {
        r.put(GW + "/cmm/ram", this::credentials);
        r.put(PAY + "/oss/callback", this::callback);
    }

    /** Issues temporary credentials (valid one hour) to a registered user's mobile. */
    Object credentials(Req r) throws Fail {
        Store.User u = store.userByMobile(r.str("mobile"));
        if (u == null) {
            throw new Fail("用户不存在");
        }
        Store.Credential c = new Store.Credential();
        c.accessKeyId = "STS." + store.randomToken(24);
        c.accessKeySecret = store.randomToken(40);
        c.securityToken = store.randomToken(96);
        c.userId = u.id;
        c.expires = System.currentTimeMillis() + CREDENTIAL_TTL;
        store.credentials.put(c.accessKeyId, c);
        return J.m("code", 0, "message", "成功", "accessKeyId", c.accessKeyId, "accessKeySecret", c.accessKeySecret,
                "token", c.securityToken, "expiration", c.expires, "bucket", BUCKET);
    }

    /** The upload callback: registers the uploaded object as a file, answers its id and URL. */
    Object callback(Req r) throws Fail {
        String key = r.str("filename");
        Store.StoredObject o = null;
        for (Store.StoredObject x : store.objects.values()) {
            if (x.key.equals(key)) {
                o = x;
            }
        }
        if (o == null) {
            throw new Fail("文件不存在");
        }
        for (Store.FileRec f : store.files.values()) {
            if (f.key.equals(key) && f.bucket.equals(o.bucket)) {
                return J.ok(J.m("id", f.id, "file_url", f.url));
            }
        }
        Store.FileRec f = store.addFile(o);
        return J.ok(J.m("id", f.id, "file_url", f.url));
    }

    // ---- PutObject ----

    void putObject(HttpExchange ex) throws IOException {
        String requestId = store.randomToken(24).toUpperCase();
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceAll(":\\d+$", "");
        String bucket, key;
        String rest = path.startsWith("/") ? path.substring(1) : path;
        if (host.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") || host.startsWith("[")) {
            int slash = rest.indexOf('/');
            bucket = slash < 0 ? rest : rest.substring(0, slash);
            key = slash < 0 ? "" : rest.substring(slash + 1);
        } else if (host.indexOf('.') > 0) {
            bucket = host.substring(0, host.indexOf('.'));
            key = rest;
        } else {
            bucket = BUCKET;
            key = rest;
        }
        byte[] body = StubServer.readAll(ex.getRequestBody());
        if (!bucket.equals(BUCKET)) {
            error(ex, 404, "NoSuchBucket", "The specified bucket does not exist.", requestId, path);
            return;
        }
        if (key.isEmpty()) {
            error(ex, 400, "InvalidObjectName", "The object name is empty.", requestId, path);
            return;
        }
        String denied = checkAuthorization(ex, bucket, key);
        if (denied != null) {
            String[] d = denied.split(":", 2);
            error(ex, 403, d[0], d[1], requestId, path);
            return;
        }
        String md5 = ex.getRequestHeaders().getFirst("Content-MD5");
        if (md5 != null && !md5.trim().equals(Base64.getEncoder().encodeToString(digest("MD5", body)))) {
            error(ex, 400, "InvalidDigest", "The Content-MD5 you specified did not match what we received.", requestId, path);
            return;
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        Store.StoredObject o;
        synchronized (store) {
            o = store.putObject(bucket, key, body, contentType == null ? "application/octet-stream" : contentType);
            o.etag = hex(digest("MD5", body));
        }
        ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
        ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        String callbackHeader = ex.getRequestHeaders().getFirst("x-oss-callback");
        if (callbackHeader == null) {
            StubServer.send(ex, 200, null, new byte[0]);
            StubServer.log("PUT", path, "(" + body.length + " bytes)", 200, "stored");
            return;
        }
        String reply;
        try {
            reply = doCallback(o, callbackHeader, ex.getRequestHeaders().getFirst("x-oss-callback-var"));
        } catch (Exception e) {
            error(ex, 203, "CallbackFailed", "Error status : -1. " + e.getMessage(), requestId, path);
            return;
        }
        StubServer.send(ex, 200, "application/json", reply.getBytes(StandardCharsets.UTF_8));
        StubServer.log("PUT", path, "(" + body.length + " bytes)", 200, "stored, callback answered " + reply);
    }

    /** Null when the request carries valid credentials and signature, else "Code:message". */
    private String checkAuthorization(HttpExchange ex, String bucket, String key) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return "AccessDenied:You have no right to access this object.";
        }
        String id = auth.substring(4, auth.lastIndexOf(':')).trim();
        String signature = auth.substring(auth.lastIndexOf(':') + 1).trim();
        Store.Credential c;
        synchronized (store) {
            c = store.credentials.get(id);
        }
        if (c == null) {
            return "InvalidAccessKeyId:The OSS Access Key Id you provided does not exist in our records.";
        }
        if (c.expires < System.currentTimeMillis()) {
            return "SecurityTokenExpired:The security token you provided has expired.";
        }
        if (!c.securityToken.equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            return "InvalidSecurityToken:The security token you provided is invalid.";
        }
        // The Date header only enters the string to sign, and its age is never checked, whereas
        // OSS rejects a request whose Date is more than fifteen minutes off its clock with
        // RequestTimeTooSkewed.
        StringBuilder sb = new StringBuilder(ex.getRequestMethod()).append('\n');
        for (String h : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            sb.append(v == null ? "" : v.trim()).append('\n');
        }
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (String name : ex.getRequestHeaders().keySet()) {
            if (name.toLowerCase().startsWith("x-oss-")) {
                ossHeaders.put(name.toLowerCase(), ex.getRequestHeaders().getFirst(name).trim());
            }
        }
        for (Map.Entry<String, String> e : ossHeaders.entrySet()) {
            sb.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        sb.append('/').append(bucket).append('/').append(key);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(c.accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8)));
            if (!expected.equals(signature)) {
                return "SignatureDoesNotMatch:The request signature we calculated does not match the signature you provided.";
            }
        } catch (Exception e) {
            return "AccessDenied:" + e;
        }
        return null;
    }

    /** Posts the callback body (its variables filled in) to the callback URL; answers the reply. */
    private String doCallback(Store.StoredObject o, String callbackHeader, String varsHeader) throws Exception {
        JsonObject cb = JsonParser.parseString(new String(Base64.getDecoder().decode(callbackHeader.trim()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject vars = varsHeader == null ? new JsonObject() : JsonParser.parseString(
                new String(Base64.getDecoder().decode(varsHeader.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
        // Only the first of several semicolon-separated URLs is ever posted to, unlike OSS, which
        // tries each listed URL in turn until one answers successfully.
        String url = cb.has("callbackUrl") ? cb.get("callbackUrl").getAsString().split(";")[0].trim() : "";
        if (url.isEmpty()) {
            throw new IOException("callbackUrl is empty");
        }
        if (!url.matches("(?i)https?://.*")) {
            url = "http://" + url;
        }
        String bodyType = cb.has("callbackBodyType") ? cb.get("callbackBodyType").getAsString() : "application/x-www-form-urlencoded";
        boolean json = bodyType.toLowerCase().contains("json");
        int[] size = imageSize(o.bytes);
        String template = cb.has("callbackBody") ? cb.get("callbackBody").getAsString() : "";
        Matcher m = Pattern.compile("\\$\\{([^}]+)}").matcher(template);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            String name = m.group(1);
            Object value;
            switch (name) {
                case "bucket":
                    value = o.bucket;
                    break;
                case "object":
                    value = o.key;
                    break;
                case "etag":
                    value = o.etag;
                    break;
                case "size":
                    value = o.bytes.length;
                    break;
                case "mimeType":
                    value = o.contentType;
                    break;
                case "imageInfo.height":
                    value = size == null ? "" : size[1];
                    break;
                case "imageInfo.width":
                    value = size == null ? "" : size[0];
                    break;
                case "imageInfo.format":
                    value = size == null ? "" : o.contentType.replaceAll(".*/", "");
                    break;
                // Any other name is looked up in the custom variables, so OSS system variables
                // such as crc64, contentMd5, clientIp, reqId and operation, which OSS fills in
                // itself, come out empty here unless x-oss-callback-var happens to define them.
                default:
                    JsonElement v = vars.get(name);
                    value = v == null || v.isJsonNull() ? "" : v.getAsString();
            }
            String text;
            if (json) {
                text = value instanceof Number ? value.toString() : StubServer.GSON.toJson(value.toString());
            } else {
                text = URLEncoder.encode(value.toString(), StandardCharsets.UTF_8);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(text));
        }
        m.appendTail(out);
        // The POST carries no Authorization or x-oss-pub-key-url header, unlike OSS, which signs
        // every callback with RSA so the receiver can verify it. Any callbackHost in the callback
        // JSON is ignored, and the Host header comes from the URL alone.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(20000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", bodyType);
        try (OutputStream os = conn.getOutputStream()) {
            os.write(out.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = conn.getResponseCode();
        InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
        String reply = in == null ? "" : new String(StubServer.readAll(in), StandardCharsets.UTF_8);
        if (status != 200) {
            throw new IOException("callback server answered " + status);
        }
        JsonParser.parseString(reply).getAsJsonObject();
        return reply;
    }

    private static void error(HttpExchange ex, int status, String code, String message, String requestId, String path)
            throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>"
                + ex.getRequestHeaders().getFirst("Host") + "</HostId>\n</Error>\n";
        StubServer.send(ex, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        StubServer.log(ex.getRequestMethod(), path, "", status, code);
    }

    // ---- GET of stored files ----

    /** Serves a stored object or the published APK at {@code path}; false when there is none. */
    boolean serveFile(HttpExchange ex, String path) throws IOException {
        String rest = path.startsWith("/") ? path.substring(1) : path;
        byte[] bytes;
        String type;
        synchronized (store) {
            Store.StoredObject o = store.objects.get(rest);
            if (o == null) {
                o = store.objects.get(BUCKET + "/" + rest);
            }
            if (o != null) {
                bytes = o.bytes;
                type = o.contentType;
                ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
            } else if (store.release.apk != null && rest.equals("download/cmm-" + store.release.versionCode + ".apk")) {
                bytes = store.release.apk;
                type = "application/vnd.android.package-archive";
            } else {
                return false;
            }
        }
        StubServer.readAll(ex.getRequestBody());
        StubServer.send(ex, 200, type, bytes);
        StubServer.log(ex.getRequestMethod(), path, "", 200, bytes.length + " bytes");
        return true;
    }

    // ---- helpers ----

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    private static final long[] CRC64_TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) {
                c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            }
            CRC64_TABLE[i] = c;
        }
    }

    /** CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long crc = ~0L;
        for (byte b : data) {
            crc = CRC64_TABLE[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return ~crc;
    }

    /** Width and height of a PNG, GIF or JPEG image; null for anything else. */
    static int[] imageSize(byte[] b) {
        if (b.length > 24 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return new int[]{be32(b, 16), be32(b, 20)};
        }
        if (b.length > 10 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return new int[]{(b[6] & 0xff) | (b[7] & 0xff) << 8, (b[8] & 0xff) | (b[9] & 0xff) << 8};
        }
        if (b.length > 4 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) {
            int i = 2;
            while (i + 9 < b.length) {
                if ((b[i] & 0xff) != 0xFF) {
                    i++;
                    continue;
                }
                int marker = b[i + 1] & 0xff;
                int len = (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
                if (marker >= 0xC0 && marker <= 0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                    return new int[]{(b[i + 7] & 0xff) << 8 | (b[i + 8] & 0xff), (b[i + 5] & 0xff) << 8 | (b[i + 6] & 0xff)};
                }
                i += 2 + len;
            }
        }
        return null;
    }

    private static int be32(byte[] b, int i) {
        return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
    }
}
