// Stand-in for the app's server (REST of JApiService/JGroupApiService, WebSocket /im/ws) and for Tencent COS object storage: in memory, on 127.0.0.1.
package com.tool.mowner.dzone.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * One server for both hosts of the app (file host and group/IM host) and for COS objects.
 * {@link #start()} starts it on a free port and sets the system property {@code dzone.host}
 * ("127.0.0.1:port"), which the app reads for its REST, WebSocket and COS hosts. One server per
 * JVM: the test run starts it before any app is created (StandInListener), and every Robolectric
 * sandbox talks to it over HTTP. Every answer comes from the state that the requests before it left.
 */
public class StandInServer extends Dispatcher {
    public static final String HOST_PROPERTY = "dzone.host";
    /** Session expired: the app goes back to login on this code. */
    static final int CODE_TOKEN_INVALID = 200112;
    static final int TRIAL_DAYS = 30;
    static final long TRIAL_CAPACITY = 50L * 1024 * 1024 * 1024; // the app offers "30天50G"

    private static StandInServer running;

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final AtomicLong ids = new AtomicLong(1000);

    private final Map<Long, JsonObject> membership = new HashMap<>();   // keyId -> info (isvip, userize, startdate, enddate)
    private final Map<Long, Long> capacity = new HashMap<>();
    private final Set<Long> users = new LinkedHashSet<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, Long> cosTokens = new HashMap<>();       // session token -> expiry (s)
    private final Map<Long, List<JsonObject>> orders = new HashMap<>();
    private final List<JsonObject> files = new ArrayList<>();
    private final List<JsonObject> friends = new ArrayList<>();         // userKeyId applied to friendKeyId; status 0 pending, 1 friends
    private final List<JsonObject> blacklist = new ArrayList<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final Map<Long, Message> messages = new LinkedHashMap<>();
    private final Map<Long, List<WebSocket>> sessions = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final List<JsonObject> releases = new ArrayList<>();        // published app releases (version, content, url)
    private final Map<String, JsonObject> emoji = new LinkedHashMap<>(); // num -> EmojiBean

    static class Group {
        long id;
        String name;
        long owner;
        final Set<Long> members = new LinkedHashSet<>();
    }

    static class Message {
        long from;
        JsonObject push;
        final Set<Long> recipients = new LinkedHashSet<>();
        final Set<Long> undelivered = new LinkedHashSet<>();
    }

    /** Starts the server unless dzone.host already names one; returns dzone.host ("127.0.0.1:port"). */
    public static synchronized String start() {
        if (System.getProperty(HOST_PROPERTY) == null) {
            StandInServer s = new StandInServer();
            s.server.setDispatcher(s);
            try {
                s.server.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            running = s;
            s.seedEmoji();
            System.setProperty(HOST_PROPERTY, s.hostAndPort());
        }
        return System.getProperty(HOST_PROPERTY);
    }

    private String hostAndPort() {
        return "127.0.0.1:" + server.getPort();
    }

    /**
     * For tests only (the server itself never grants a paid plan): a plan bought outside the app,
     * sent to the running server as POST /test/paidPlan.
     */
    public static void grantPaidPlan(long keyId, String dura, int days, int gigabytes) throws IOException {
        okhttp3.HttpUrl url = HttpUrl.get("http://" + start() + "/test/paidPlan").newBuilder()
                .addQueryParameter("keyId", String.valueOf(keyId)).addQueryParameter("dura", dura)
                .addQueryParameter("days", String.valueOf(days)).addQueryParameter("gigabytes", String.valueOf(gigabytes))
                .build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url)
                .post(okhttp3.RequestBody.create(new byte[0])).build()).execute().close();
    }

    /** For tests only: the membership of keyId ends today (as a trial does when its days run out). */
    public static void endMembership(long keyId) throws IOException {
        okhttp3.HttpUrl url = HttpUrl.get("http://" + start() + "/test/endMembership").newBuilder()
                .addQueryParameter("keyId", String.valueOf(keyId)).build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url)
                .post(okhttp3.RequestBody.create(new byte[0])).build()).execute().close();
    }

    /** For tests only: a release of the app published on the server (POST /test/release). */
    public static void publishRelease(String version, String content, String url) throws IOException {
        okhttp3.HttpUrl target = HttpUrl.get("http://" + start() + "/test/release").newBuilder()
                .addQueryParameter("version", version).addQueryParameter("content", content)
                .addQueryParameter("url", url).build();
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(target)
                .post(okhttp3.RequestBody.create(new byte[0])).build()).execute().close();
    }

    /** isvip 1, the end date moved on by days, the quota set, and an order kept. */
    private void paidPlan(long keyId, String dura, int days, int gigabytes) {
        users.add(keyId);
        JsonObject info = membership.get(keyId);
        String start = today();
        String base = info != null && info.get("enddate").getAsString().compareTo(start) > 0
                ? info.get("enddate").getAsString() : start;
        if (info == null) {
            info = new JsonObject();
            membership.put(keyId, info);
        }
        info.addProperty("isvip", 1);
        info.addProperty("startdate", start);
        info.addProperty("enddate", plusDays(base, days));
        capacity.put(keyId, gigabytes * 1024L * 1024 * 1024);
        JsonObject order = new JsonObject();
        order.addProperty("dura", dura);
        order.addProperty("filesize", gigabytes);
        order.addProperty("startdate", start);
        order.addProperty("enddate", info.get("enddate").getAsString());
        orders.computeIfAbsent(keyId, k -> new ArrayList<>()).add(order);
    }

    /** Adds or replaces an emoji in the server's catalogue (its image stored as a COS object). */
    private synchronized void putEmoji(String num, String name, String category, byte[] png) {
        String key = "emoji/" + num + ".png";
        objects.put(key, png);
        JsonObject e = new JsonObject();
        e.addProperty("id", ids.incrementAndGet());
        e.addProperty("num", num);
        e.addProperty("name", name);
        e.addProperty("category", category);
        e.addProperty("fileName", num + ".png");
        e.addProperty("fileUrl", "http://" + hostAndPort() + "/" + key);
        e.addProperty("isdelete", 0);
        e.addProperty("updatedAt", String.valueOf(System.currentTimeMillis()));
        emoji.put(num, e);
    }

    private void seedEmoji() {
        Color[] colors = {Color.YELLOW, Color.ORANGE, Color.PINK, Color.CYAN};
        for (int i = 0; i < colors.length; i++) {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 48; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, colors[i].getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            putEmoji(String.format(Locale.ROOT, "%03d", i + 1), "emoji" + (i + 1), "default", out.toByteArray());
        }
    }

    // ---- HTTP ----

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        String method = request.getMethod();
        synchronized (this) {
            try {
                if (path.equals("/im/ws")) {
                    Long keyId = tokens.get(url.queryParameter("token"));
                    if (keyId == null) {
                        return new MockResponse().setResponseCode(401).setBody("invalid token");
                    }
                    return new MockResponse().withWebSocketUpgrade(new Session(keyId));
                }
                if (path.startsWith("/api/im/")) {
                    Long me = tokens.get(request.getHeader("token"));
                    if (me == null) {
                        return fail(CODE_TOKEN_INVALID, "登錄已過期，請重新登錄");
                    }
                    return im(path, me, body(request));
                }
                if (path.startsWith("/api/file/") || path.equals("/checkUserExist") || path.equals("/banner/json")) {
                    return file(path, url, body(request));
                }
                if (path.equals("/test/paidPlan")) {
                    paidPlan(keyIdOf(url.queryParameter("keyId")), url.queryParameter("dura"),
                            (int) keyIdOf(url.queryParameter("days")), (int) keyIdOf(url.queryParameter("gigabytes")));
                    return ok(null);
                }
                if (path.equals("/test/endMembership")) {
                    JsonObject info = membership.get(keyIdOf(url.queryParameter("keyId")));
                    if (info != null) {
                        info.addProperty("enddate", today());
                    }
                    return ok(null);
                }
                if (path.equals("/test/release")) {
                    JsonObject release = new JsonObject();
                    for (String field : new String[]{"version", "content", "url"}) {
                        release.addProperty(field, url.queryParameter(field));
                    }
                    releases.add(release);
                    return ok(null);
                }
                if (path.startsWith("/page/")) {
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                            .setBody("<html><body><h3>" + path.substring(6) + "</h3></body></html>");
                }
                // All buckets share one key space here, so the bucket name never becomes part of
                // the object key; on COS each bucket is its own host with its own keys.
                return object(method, path.substring(1), request);
            } catch (ApiError e) {
                return fail(e.code, e.getMessage());
            }
        }
    }

    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static JsonObject body(RecordedRequest request) {
        String text = request.getBody().clone().readUtf8();
        if (text.isEmpty() || !text.trim().startsWith("{")) {
            return new JsonObject();
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private MockResponse ok(Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "success");
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(envelope.toString());
    }

    private static MockResponse fail(int code, String msg) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(envelope.toString());
    }

    private static long keyIdOf(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            throw new ApiError(400, "參數無效: " + value);
        }
    }

    private static long longOf(JsonObject body, String name) {
        JsonElement e = body.get(name);
        if (e == null || e.isJsonNull()) {
            throw new ApiError(400, "缺少參數 " + name);
        }
        return keyIdOf(e.getAsString());
    }

    // ---- file host: users, membership, files, emoji ----

    private MockResponse file(String path, HttpUrl url, JsonObject body) {
        String q = url.queryParameter("keyId");
        switch (path) {
            case "/banner/json":
                return ok(new JsonArray()); // no banner is published on this server
            case "/api/file/getToken": {
                long keyId = keyIdOf(q);
                users.add(keyId);
                String token = UUID.randomUUID().toString();
                tokens.put(token, keyId);
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                return ok(data);
            }
            case "/checkUserExist":
            case "/api/file/checkUserExist": {
                JsonObject data = new JsonObject();
                data.addProperty("exists", users.contains(keyIdOf(q)));
                return ok(data);
            }
            case "/api/file/searchKey": {
                JsonArray found = new JsonArray();
                for (Long id : users) {
                    if (q != null && String.valueOf(id).contains(q)) {
                        found.add(String.valueOf(id));
                    }
                }
                return ok(found);
            }
            case "/api/file/userInfo": {
                long keyId = keyIdOf(q);
                users.add(keyId);
                JsonObject data = new JsonObject();
                data.addProperty("keyId", keyId);
                JsonObject info = membership.get(keyId);
                if (info != null) {
                    info.addProperty("userize", used(keyId));
                }
                if (info != null) {
                    data.add("info", info.deepCopy());
                }
                return ok(data);
            }
            case "/api/file/memeber/pickup": {
                long keyId = keyIdOf(q);
                users.add(keyId);
                if (membership.containsKey(keyId)) {
                    throw new ApiError(400, "已領取過體驗期");
                }
                JsonObject info = new JsonObject();
                info.addProperty("isvip", 0);
                info.addProperty("startdate", today());
                info.addProperty("enddate", plusDays(today(), TRIAL_DAYS));
                membership.put(keyId, info);
                capacity.put(keyId, TRIAL_CAPACITY);
                return ok(null);
            }
            case "/api/file/orderlist": {
                List<JsonObject> list = orders.get(keyIdOf(q));
                return ok(list == null ? new ArrayList<>() : list);
            }
            case "/api/file/tempToken": {
                // issued to the key's user, member or not: the membership is checked where space is used
                long keyId = keyIdOf(q);
                users.add(keyId);
                String session = UUID.randomUUID().toString();
                long expire = System.currentTimeMillis() / 1000 + 2 * 3600;
                cosTokens.put(session, expire);
                JsonObject data = new JsonObject();
                data.addProperty("tempSecretId", "AKID" + keyId + ids.incrementAndGet());
                data.addProperty("tempSecretKey", UUID.randomUUID().toString());
                data.addProperty("tempToken", session);
                data.addProperty("eExpiredTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(expire * 1000)));
                return ok(data);
            }
            case "/api/file/uploadPermission": {
                long keyId = checkMember(keyIdOf(q));
                long size = keyIdOf(url.queryParameter("filesize"));
                String name = url.queryParameter("filename");
                JsonObject data = new JsonObject();
                for (JsonObject f : files) {
                    if (f.get("keyId").getAsLong() == keyId && f.get("filename").getAsString().equals(name)) {
                        data.addProperty("msg", "文件重复");
                        return ok(data);
                    }
                }
                if (used(keyId) + size > capacity.get(keyId)) {
                    throw new ApiError(400, "雲空間容量不足");
                }
                data.addProperty("msg", "允許上傳");
                return ok(data);
            }
            case "/api/file/saverecord": {
                JsonArray list = body.has("files") ? body.getAsJsonArray("files") : new JsonArray();
                for (JsonElement e : list) {
                    JsonObject in = e.getAsJsonObject();
                    long keyId = checkMember(longOf(in, "keyId"));
                    JsonObject f = new JsonObject();
                    f.addProperty("num", ids.incrementAndGet());
                    f.addProperty("keyId", keyId);
                    for (String field : new String[]{"filename", "filepath", "filetype", "osspath"}) {
                        f.addProperty(field, in.has(field) ? in.get(field).getAsString() : "");
                    }
                    f.addProperty("size", in.has("size") ? in.get("size").getAsLong() : 0L);
                    f.addProperty("creatdate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
                    files.add(f);
                }
                return ok(null);
            }
            case "/api/file/list": {
                long keyId = keyIdOf(q);
                String search = url.queryParameter("searchStr");
                List<JsonObject> list = new ArrayList<>();
                for (int i = files.size() - 1; i >= 0; i--) {
                    JsonObject f = files.get(i);
                    if (f.get("keyId").getAsLong() == keyId
                            && (search == null || f.get("filename").getAsString().contains(search))) {
                        list.add(f);
                    }
                }
                return ok(list);
            }
            case "/api/file/markFileDeleted": {
                long keyId = keyIdOf(q);
                long num = keyIdOf(url.queryParameter("num"));
                if (!files.removeIf(f -> f.get("keyId").getAsLong() == keyId && f.get("num").getAsLong() == num)) {
                    throw new ApiError(404, "文件不存在");
                }
                return ok(null);
            }
            case "/api/file/urllist": {
                JsonObject data = new JsonObject();
                data.addProperty("urlStr", "http://" + hostAndPort() + "/page/" + url.queryParameter("key"));
                return ok(data);
            }
            case "/api/file/emoji/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject e : emoji.values()) {
                    if (e.get("isdelete").getAsInt() == 0) {
                        list.add(e);
                    }
                }
                return ok(list);
            }
            case "/api/file/emoji/sync": {
                long after = keyIdOf(url.queryParameter("updatedAfter"));
                List<JsonObject> changed = new ArrayList<>();
                for (JsonObject e : emoji.values()) {
                    if (e.get("updatedAt").getAsLong() > after) {
                        changed.add(e);
                    }
                }
                JsonObject data = new JsonObject();
                data.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
                data.add("items", gson.toJsonTree(changed));
                return ok(data);
            }
            case "/api/file/android/update":
                return ok(releases);
            default:
                throw new ApiError(404, "no such endpoint: " + path);
        }
    }

    /** The keyId if it holds a membership that has not ended; else the server refuses. */
    private long checkMember(long keyId) {
        JsonObject info = membership.get(keyId);
        if (info == null) {
            throw new ApiError(403, "未開通雲空間會員");
        }
        if (today().compareTo(info.get("enddate").getAsString()) >= 0) {
            throw new ApiError(403, "會員已過期");
        }
        return keyId;
    }

    private long used(long keyId) {
        long sum = 0;
        for (JsonObject f : files) {
            if (f.get("keyId").getAsLong() == keyId) {
                sum += f.get("size").getAsLong();
            }
        }
        return sum;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static String plusDays(String date, int days) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(date));
            c.add(Calendar.DAY_OF_MONTH, days);
            return format.format(c.getTime());
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- IM host: friends, blacklist, groups, COS credentials ----

    private MockResponse im(String path, long me, JsonObject body) {
        switch (path) {
            case "/api/im/cos/sts": {
                String session = UUID.randomUUID().toString();
                long start = System.currentTimeMillis() / 1000;
                cosTokens.put(session, start + 2 * 3600);
                JsonObject credentials = new JsonObject();
                credentials.addProperty("sessionToken", session);
                credentials.addProperty("tmpSecretId", "AKID" + me + ids.incrementAndGet());
                credentials.addProperty("tmpSecretKey", UUID.randomUUID().toString());
                JsonObject data = new JsonObject();
                data.add("credentials", credentials);
                data.addProperty("startTime", String.valueOf(start));
                data.addProperty("expiredTime", String.valueOf(start + 2 * 3600));
                return ok(data);
            }
            case "/api/im/friend/apply": {
                long other = longOf(body, "userId");
                if (other == me || !users.contains(other)) {
                    throw new ApiError(404, "用戶不存在");
                }
                if (relation(me, other) != null) {
                    throw new ApiError(400, relation(me, other).get("status").getAsInt() == 1 ? "已是好友" : "已申請，等待對方處理");
                }
                JsonObject r = new JsonObject();
                r.addProperty("id", ids.incrementAndGet());
                r.addProperty("userKeyId", me);
                r.addProperty("friendKeyId", other);
                r.addProperty("status", 0);
                r.addProperty("createTime", now());
                friends.add(r);
                return ok(null);
            }
            case "/api/im/friend/approve":
            case "/api/im/friend/reject": {
                long applicant = longOf(body, "userId");
                JsonObject r = relation(me, applicant);
                if (r == null || r.get("status").getAsInt() != 0 || r.get("friendKeyId").getAsLong() != me) {
                    throw new ApiError(404, "好友申請不存在");
                }
                if (path.endsWith("reject")) {
                    friends.remove(r);
                    return ok(null);
                }
                r.addProperty("status", 1);
                JsonObject push = new JsonObject();
                push.addProperty("op", "PUSH");
                push.addProperty("msgType", "FRIEND_APPROVED");
                push.addProperty("fromKeyId", me);
                push.addProperty("toKeyId", applicant);
                JsonObject b = new JsonObject();
                b.addProperty("approverUserId", me);
                push.add("body", b);
                push.addProperty("ts", System.currentTimeMillis());
                sendTo(applicant, push);
                return ok(null);
            }
            case "/api/im/friend/list":
            case "/api/im/friend/requests": {
                boolean requests = path.endsWith("requests");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject r : friends) {
                    int status = r.get("status").getAsInt();
                    long user = r.get("userKeyId").getAsLong();
                    long friend = r.get("friendKeyId").getAsLong();
                    if (requests ? status == 0 && friend == me : status == 1 && (user == me || friend == me)) {
                        list.add(r);
                    }
                }
                return ok(list);
            }
            case "/api/im/friend/delete": {
                JsonObject r = relation(me, longOf(body, "userId"));
                if (r == null || r.get("status").getAsInt() != 1) {
                    throw new ApiError(404, "好友不存在");
                }
                friends.remove(r);
                return ok(null);
            }
            case "/api/im/blacklist/add": {
                long blocked = longOf(body, "blockedKeyId");
                if (blockOf(me, blocked) == null) {
                    JsonObject b = new JsonObject();
                    b.addProperty("id", ids.incrementAndGet());
                    b.addProperty("ownerKeyId", me);
                    b.addProperty("blockedKeyId", blocked);
                    b.addProperty("createTime", now());
                    blacklist.add(b);
                }
                return ok(null);
            }
            case "/api/im/blacklist/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject b : blacklist) {
                    if (b.get("ownerKeyId").getAsLong() == me) {
                        list.add(b);
                    }
                }
                return ok(list);
            }
            case "/api/im/blacklist/remove": {
                JsonObject b = blockOf(me, longOf(body, "blockedKeyId"));
                if (b == null) {
                    throw new ApiError(404, "不在黑名單中");
                }
                blacklist.remove(b);
                return ok(null);
            }
            case "/api/im/group/create": {
                Group g = new Group();
                g.id = ids.incrementAndGet();
                g.name = body.has("name") ? body.get("name").getAsString() : "";
                g.owner = me;
                g.members.add(me);
                addMembers(g, body);
                groups.put(g.id, g);
                return ok(groupJson(g));
            }
            case "/api/im/group/members":
                return ok(groupJson(member(body, me)));
            case "/api/im/group/addMembers":
                addMembers(member(body, me), body);
                return ok(null);
            case "/api/im/group/kickMember": {
                Group g = owned(body, me);
                for (JsonElement e : body.getAsJsonArray("memberIds")) {
                    if (e.getAsLong() != me) {
                        g.members.remove(e.getAsLong());
                    }
                }
                return ok(null);
            }
            case "/api/im/group/dismiss":
                groups.remove(owned(body, me).id);
                return ok(null);
            case "/api/im/group/quit": {
                Group g = member(body, me);
                if (g.owner == me) {
                    throw new ApiError(400, "群主不能退出群聊，請先轉讓群主");
                }
                g.members.remove(me);
                return ok(null);
            }
            case "/api/im/group/transferOwner": {
                Group g = owned(body, me);
                long newOwner = longOf(body, "newOwnerId");
                if (!g.members.contains(newOwner)) {
                    throw new ApiError(400, "新群主不是群成員");
                }
                g.owner = newOwner;
                return ok(null);
            }
            default:
                throw new ApiError(404, "no such endpoint: " + path);
        }
    }

    private JsonObject relation(long a, long b) {
        for (JsonObject r : friends) {
            long user = r.get("userKeyId").getAsLong();
            long friend = r.get("friendKeyId").getAsLong();
            if ((user == a && friend == b) || (user == b && friend == a)) {
                return r;
            }
        }
        return null;
    }

    private JsonObject blockOf(long owner, long blocked) {
        for (JsonObject b : blacklist) {
            if (b.get("ownerKeyId").getAsLong() == owner && b.get("blockedKeyId").getAsLong() == blocked) {
                return b;
            }
        }
        return null;
    }

    private void addMembers(Group g, JsonObject body) {
        if (body.has("memberIds")) {
            for (JsonElement e : body.getAsJsonArray("memberIds")) {
                if (!users.contains(e.getAsLong())) {
                    throw new ApiError(404, "用戶不存在: " + e.getAsLong());
                }
                g.members.add(e.getAsLong());
            }
        }
    }

    private Group member(JsonObject body, long me) {
        Group g = groups.get(longOf(body, "groupId"));
        if (g == null) {
            throw new ApiError(404, "群組不存在");
        }
        if (!g.members.contains(me)) {
            throw new ApiError(403, "你不是群成員");
        }
        return g;
    }

    private Group owned(JsonObject body, long me) {
        Group g = member(body, me);
        if (g.owner != me) {
            throw new ApiError(403, "只有群主可以操作");
        }
        return g;
    }

    private static JsonObject groupJson(Group g) {
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.id);
        o.addProperty("name", g.name);
        o.addProperty("owner", g.owner);
        JsonArray members = new JsonArray();
        for (Long m : g.members) {
            members.add(m);
        }
        o.add("memberIds", members);
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ---- COS objects: PUT needs a session token this server issued; GET is public read ----

    private MockResponse object(String method, String key, RecordedRequest request) {
        // A PUT is accepted on a known, unexpired session token alone; COS also verifies the
        // request's signature.
        if (method.equals("PUT")) {
            Long expire = cosTokens.get(request.getHeader("x-cos-security-token"));
            if (expire == null || expire < System.currentTimeMillis() / 1000) {
                // Errors here are plain text, whereas COS answers with an XML error document
                // naming the code, message and request id.
                return new MockResponse().setResponseCode(403).setBody("AccessDenied");
            }
            // Only the bytes are kept, so the Content-Type sent with the upload is lost; COS
            // stores it and returns it on GET, where this server always answers
            // application/octet-stream.
            objects.put(key, request.getBody().readByteArray());
            return new MockResponse().setHeader("ETag", "\"" + md5(objects.get(key)) + "\"");
        }
        byte[] data = objects.get(key);
        // Only PUT and GET are served; a HEAD or DELETE of an existing object gets 404 here, while
        // COS supports both.
        if (method.equals("GET") && data != null) {
            return new MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(new Buffer().write(data));
        }
        return new MockResponse().setResponseCode(404).setBody("NoSuchKey");
    }

    private static String md5(String text) {
        return md5(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- WebSocket /im/ws: SEND -> ACK + PUSH, RECEIVED/DELIVERED receipts, RECALL, PING ----

    private void sendTo(long keyId, JsonObject frame) {
        List<WebSocket> list = sessions.get(keyId);
        if (list != null) {
            for (WebSocket ws : list) {
                ws.send(frame.toString());
            }
        }
    }

    class Session extends WebSocketListener {
        final long keyId;

        Session(long keyId) {
            this.keyId = keyId;
        }

        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (StandInServer.this) {
                sessions.computeIfAbsent(keyId, k -> new ArrayList<>()).add(ws);
                for (Message m : messages.values()) {
                    if (m.undelivered.contains(keyId)) {
                        ws.send(m.push.toString());
                    }
                }
            }
        }

        @Override
        public void onMessage(WebSocket ws, String text) {
            synchronized (StandInServer.this) {
                JsonObject in;
                try {
                    in = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    error(ws, 400, "bad frame", null);
                    return;
                }
                String op = in.has("op") ? in.get("op").getAsString() : "";
                switch (op) {
                    case "PING": {
                        JsonObject pong = new JsonObject();
                        pong.addProperty("op", "PONG");
                        pong.addProperty("ts", System.currentTimeMillis());
                        ws.send(pong.toString());
                        break;
                    }
                    case "SEND":
                        send(ws, in);
                        break;
                    case "RECEIVED":
                    case "DELIVERED":
                        receipt(op, in);
                        break;
                    case "RECALL":
                        recall(ws, in);
                        break;
                    case "RECALL_ACK":
                        break;
                    default:
                        error(ws, 400, "unknown op: " + op, null);
                }
            }
        }

        private void send(WebSocket ws, JsonObject in) {
            String clientMsgId = in.has("clientMsgId") ? in.get("clientMsgId").getAsString() : null;
            String chatType = in.has("chatType") ? in.get("chatType").getAsString() : "";
            Message m = new Message();
            m.from = keyId;
            JsonObject push = new JsonObject();
            String conversationId;
            if ("GROUP".equals(chatType)) {
                Group g = in.has("groupId") ? groups.get(in.get("groupId").getAsLong()) : null;
                if (g == null || !g.members.contains(keyId)) {
                    error(ws, 403, "你不在該群組中", clientMsgId);
                    return;
                }
                conversationId = "group_" + g.id;
                m.recipients.addAll(g.members);
                m.recipients.remove(keyId);
                push.addProperty("groupId", g.id);
                if (in.has("body") && in.get("body").isJsonObject()) {
                    // the relay names the group: members learn its current name from each message
                    JsonObject named = in.getAsJsonObject("body").deepCopy();
                    named.addProperty("groupName", g.name);
                    in.add("body", named);
                }
            } else if ("SINGLE".equals(chatType) && in.has("toKeyId")) {
                long to = in.get("toKeyId").getAsLong();
                if (!users.contains(to)) {
                    error(ws, 404, "用戶不存在", clientMsgId);
                    return;
                }
                if (blockOf(to, keyId) != null) {
                    error(ws, 403, "消息已被對方拒收", clientMsgId);
                    return;
                }
                conversationId = md5(Math.min(keyId, to) + "_" + Math.max(keyId, to));
                m.recipients.add(to);
                push.addProperty("toKeyId", to);
            } else {
                error(ws, 400, "chatType 無效", clientMsgId);
                return;
            }
            long msgId = ids.incrementAndGet();
            long ts = System.currentTimeMillis();
            push.addProperty("op", "PUSH");
            push.addProperty("msgId", msgId);
            push.addProperty("clientMsgId", clientMsgId);
            push.addProperty("chatType", chatType);
            push.addProperty("msgType", in.has("msgType") ? in.get("msgType").getAsString() : "TEXT");
            push.addProperty("fromKeyId", keyId);
            push.addProperty("conversationId", conversationId);
            push.add("body", in.get("body"));
            push.addProperty("ts", ts);
            m.push = push;
            m.undelivered.addAll(m.recipients);
            messages.put(msgId, m);

            JsonObject ack = new JsonObject();
            ack.addProperty("op", "ACK");
            ack.addProperty("clientMsgId", clientMsgId);
            ack.addProperty("msgId", msgId);
            ack.addProperty("conversationId", conversationId);
            ack.addProperty("success", true);
            ack.addProperty("code", 0);
            ack.addProperty("message", "");
            ack.addProperty("ts", ts);
            ws.send(ack.toString());
            for (Long to : m.recipients) {
                sendTo(to, push);
            }
        }

        private void receipt(String op, JsonObject in) {
            Message m = in.has("msgId") ? messages.get(in.get("msgId").getAsLong()) : null;
            if (m == null || !m.recipients.contains(keyId)) {
                return;
            }
            m.undelivered.remove(keyId);
            JsonObject push = new JsonObject();
            push.addProperty("op", "PUSH");
            push.addProperty("msgType", op);
            push.addProperty("msgId", in.get("msgId").getAsLong());
            push.addProperty("conversationId", m.push.get("conversationId").getAsString());
            push.addProperty("fromKeyId", keyId);
            push.addProperty("toKeyId", m.from);
            push.addProperty("ts", System.currentTimeMillis());
            sendTo(m.from, push);
        }

        private void recall(WebSocket ws, JsonObject in) {
            Message m = in.has("msgId") ? messages.get(in.get("msgId").getAsLong()) : null;
            if (m == null || m.from != keyId) {
                error(ws, 403, "只能撤回自己發送的消息", null);
                return;
            }
            m.undelivered.clear();
            JsonObject recall = new JsonObject();
            recall.addProperty("op", "RECALL");
            for (String field : new String[]{"msgId", "conversationId", "chatType", "groupId", "fromKeyId", "toKeyId"}) {
                if (m.push.has(field)) {
                    recall.add(field, m.push.get(field));
                }
            }
            recall.addProperty("ts", System.currentTimeMillis());
            for (Long to : m.recipients) {
                sendTo(to, recall);
            }
        }

        private void error(WebSocket ws, int code, String message, String clientMsgId) {
            JsonObject e = new JsonObject();
            e.addProperty("op", "ERROR");
            e.addProperty("code", code);
            e.addProperty("message", message);
            if (clientMsgId != null) {
                e.addProperty("clientMsgId", clientMsgId);
            }
            ws.send(e.toString());
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
            onClosed(ws, code, reason);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            synchronized (StandInServer.this) {
                List<WebSocket> list = sessions.get(keyId);
                if (list != null) {
                    list.remove(ws);
                }
            }
        }

        @Override
        public void onFailure(WebSocket ws, Throwable t, Response response) {
            onClosed(ws, 1006, String.valueOf(t));
        }
    }
}
