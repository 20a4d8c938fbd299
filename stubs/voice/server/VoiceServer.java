package voice.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the voice-reading library's servers (api.service.example and log.service.example),
 * which can't be had: two small HTTP servers on loopback sharing one state. Requests come as the
 * library's SecureInterceptor sends them (form fields params, ming, timestamp, sign; params is the
 * JSON of the request's fields, AES/CBC/PKCS5 and Base64 unless ming is 1; sign = md5(params +
 * timestamp + key)); answers are {"code","msg","ming","data"} with data encoded the same way, in
 * URL-safe Base64. It knows the apps and slots, the ads it distributes and the packages it asks
 * about from ads.json beside this file; it keeps the users it signed in (one token for each app and user id), every ad
 * it handed out (log id, shown, read, rewarded), the behaviour events, errors and other reports it got, and the live rooms (LiveRoom).
 * It serves the files beside ads.json that an ad's data names under /files/ (the video mall's video, a web page).
 * Recognising speech is beyond it: the voice check accepts a recording that is present and not silent.
 * start() points the library at it through the settings voice.api.url and voice.log.url.
 */
public class VoiceServer {

    public static final String KEY = "xlxvoice20210816";
    public static final String IV = "0102030405060708";
    public static final String DATA = "stubs/voice/server/ads.json";

    /** An ad handed out to a user. */
    public static class Log {
        public String logId;
        public String token;
        public int adIndex;
        public boolean shown;
        public boolean rewarded;
    }

    public final JsonObject data;
    /** token -> the login fields of the user */
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, Log> logs = new LinkedHashMap<>();
    /** behaviour events (the ReportInfo JSON of each) */
    public final List<JsonObject> events = new ArrayList<>();
    /** every other request: path -> the request fields in order */
    public final Map<String, List<JsonObject>> reports = new HashMap<>();
    /** the red packet and reading the slogan aloud */
    public final VoiceReading reading = new VoiceReading();
    /** the live rooms */
    public final LiveRoom live = new LiveRoom();
    /** easy tasks handed out: log id -> the task (ads.json's easyTasks entry with its ids) */
    public final Map<String, JsonObject> easyTasks = new LinkedHashMap<>();
    /** log id -> when the user opened the task's app (open-success) */
    public final Map<String, Long> opened = new HashMap<>();
    /** tag id -> milliseconds experienced so far, and when the running experience started (0 = none) */
    public final Map<String, long[]> experience = new HashMap<>();
    /** log ids whose reading was started (read-start) */
    public final List<String> readStarted = new ArrayList<>();
    public HttpServer api;
    public HttpServer log;

    public VoiceServer(JsonObject data) {
        this.data = data;
    }

    /** the running one, which start() hands back */
    public static VoiceServer running;

    /** the loopback port that the setting already names (clients made before the start use it), else any */
    static int port(String setting) {
        String url = System.getProperty(setting, "");
        return url.startsWith("http://127.0.0.1:") ? Integer.parseInt(url.replaceAll("^http://127\\.0\\.0\\.1:(\\d+).*$", "$1")) : 0;
    }

    public static synchronized VoiceServer start() throws IOException {
        if (running != null) {
            return running;
        }
        VoiceServer server = new VoiceServer(JsonParser.parseString(new String(Files.readAllBytes(new File(DATA).toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
        server.api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port("voice.api.url")), 0);
        server.api.createContext("/", e -> server.handle(e, false));
        server.api.createContext("/download/", server::download);
        server.api.createContext("/files/", server::file);
        server.api.start();
        server.log = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port("voice.log.url")), 0);
        server.log.createContext("/", e -> server.handle(e, true));
        server.log.start();
        System.setProperty("voice.api.url", "http://127.0.0.1:" + server.api.getAddress().getPort() + "/");
        System.setProperty("voice.log.url", "http://127.0.0.1:" + server.log.getAddress().getPort() + "/");
        running = server;
        return server;
    }

    public synchronized void stop() {
        api.stop(0);
        log.stop(0);
        running = null;
    }

    public synchronized List<JsonObject> reports(String path) {
        return reports.computeIfAbsent(path, k -> new ArrayList<>());
    }

    private synchronized void handle(HttpExchange exchange, boolean logServer) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        byte[] file = null;
        try (InputStream in = exchange.getRequestBody()) {
            byte[] bytes = in.readAllBytes();
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String body = new String(bytes, StandardCharsets.UTF_8);
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                file = VoiceReading.parseMultipart(contentType, bytes, form);
                body = "";
            }
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        boolean plain = "1".equals(form.get("ming"));
        String params = form.getOrDefault("params", "");
        if (!md5(params + form.get("timestamp") + KEY).equals(form.get("sign"))) {
            reply(exchange, plain, 4000, "签名错误", null);
            return;
        }
        JsonObject fields;
        try {
            fields = JsonParser.parseString(plain ? params : crypt(Cipher.DECRYPT_MODE, params)).getAsJsonObject();
        } catch (Exception e) {
            reply(exchange, plain, 4000, "参数错误", null);
            return;
        }
        JsonObject req = fields.has("data") ? JsonParser.parseString(fields.get("data").getAsString()).getAsJsonObject() : new JsonObject();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
        if (logServer != "/v1/behavior/event-report".equals(path)) {
            reply(exchange, plain, 404, "not found", null);
            return;
        }
        if (!path.equals("/v1/user/login") && !users.containsKey(token)) {
            reply(exchange, plain, 401, "未登录", null);
            return;
        }
        JsonObject apps = data.getAsJsonObject("apps");
        JsonArray ads = data.getAsJsonArray("ads");
        switch (path) {
            case "/v1/user/login": {
                String appId = str(req, "appId");
                if (!apps.has(appId)) {
                    reply(exchange, plain, 4001, "应用不存在", null);
                    return;
                }
                // a user is known by app and user id: signing in again hands back the user's token
                String newToken = UUID.randomUUID().toString().replace("-", "");
                for (Map.Entry<String, JsonObject> user : users.entrySet()) {
                    if (appId.equals(str(user.getValue(), "appId")) && str(req, "mediaUserId").equals(str(user.getValue(), "mediaUserId"))) {
                        newToken = user.getKey();
                    }
                }
                users.put(newToken, req);
                JsonObject result = new JsonObject();
                result.addProperty("token", newToken);
                reply(exchange, plain, 200, "success", result);
                return;
            }
            case "/v1/advert/distribute": {
                JsonObject user = users.get(token);
                if (!apps.getAsJsonArray(str(user, "appId")).toString().contains("\"" + str(req, "resourceId") + "\"")) {
                    reply(exchange, plain, 4002, "广告位不存在", null);
                    return;
                }
                Log previous = logs.get(str(req, "preLogId"));
                int index = previous == null ? first(ads) : previous.adIndex + 1;
                if (index >= ads.size()) {
                    reply(exchange, plain, 4004, "暂无广告", null);
                    return;
                }
                Log entry = new Log();
                entry.logId = UUID.randomUUID().toString().replace("-", "");
                entry.token = token;
                entry.adIndex = index;
                logs.put(entry.logId, entry);
                reply(exchange, plain, 200, "success", details(entry));
                return;
            }
            case "/v1/advert/page": {
                Log entry = logs.get(str(req, "logId"));
                if (entry == null) {
                    reply(exchange, plain, 4003, "广告不存在", null);
                    return;
                }
                JsonObject ad = ads.get(entry.adIndex).getAsJsonObject();
                String base = "http://127.0.0.1:" + api.getAddress().getPort();
                // the page's own settings (tips, step guide, dialogs, URLs) as ads.json gives them for the ad; /files/ is this server's
                JsonObject page = ad.has("landingPage") ? JsonParser.parseString(ad.get("landingPage").toString().replace("\"/files/", "\"" + base + "/files/")).getAsJsonObject() : new JsonObject();
                page.add("advertDetails", details(entry));
                if (!page.has("adUrl")) {
                    // an ad that names no URL: its app, downloaded from this server
                    page.addProperty("adUrl", base + "/download/" + str(ad, "packageName") + ".apk");
                }
                reply(exchange, plain, 200, "success", page);
                return;
            }
            case "/v1/ad/reading-page-view-report":
            case "/v1/ad/retained-view-report":
            case "/v1/ad/experience-view-report": {
                Log entry = logs.get(str(req, "logId"));
                if (entry != null) {
                    entry.shown = true;
                }
                reports(path).add(req);
                reply(exchange, plain, 200, "success", new JsonPrimitive(entry != null));
                return;
            }
            case "/v1/ad/advert-check": {
                // the medium's reward: once per ad that was shown to this user
                Log entry = logs.get(str(req, "logId"));
                boolean success = entry != null && entry.token.equals(token) && entry.shown && !entry.rewarded;
                if (success) {
                    entry.rewarded = true;
                }
                JsonObject result = new JsonObject();
                result.addProperty("mediaSuccess", success);
                reply(exchange, plain, 200, "success", result);
                return;
            }
            case "/v1/device/get-check-package-name": {
                JsonObject result = new JsonObject();
                result.add("packageList", data.get("checkPackageList"));
                reply(exchange, plain, 200, "success", result);
                return;
            }
            case "/v1/advert/distribute-easy-task": {
                JsonArray list = new JsonArray();
                for (JsonElement element : data.getAsJsonArray("easyTasks")) {
                    if (!str(element.getAsJsonObject(), "easyTaskType").equals(str(req, "easyTaskType"))) {
                        continue;
                    }
                    JsonObject task = element.getAsJsonObject().deepCopy();
                    String logId = UUID.randomUUID().toString().replace("-", "");
                    task.addProperty("logId", logId);
                    task.addProperty("openLogId", "open-" + logId);
                    task.addProperty("taskStatus", 0);
                    easyTasks.put(logId, task);
                    list.add(task);
                }
                JsonObject result = new JsonObject();
                result.add("easyTaskData", list);
                reply(exchange, plain, 200, "success", result);
                return;
            }
            case "/v1/advert/open-success":
                reports(path).add(req);
                opened.put(str(req, "logId"), System.currentTimeMillis());
                reply(exchange, plain, 200, "success", null);
                return;
            case "/v1/live/live-in-voice-success": {
                // an easy task counts once its app was opened and stayed open for the task's needSecond
                JsonObject task = easyTasks.get(str(req, "logId"));
                Long openTime = opened.get(str(req, "logId"));
                if (task == null) {
                    reply(exchange, plain, 4003, "任务不存在", null);
                    return;
                }
                long need = task.has("needSecond") ? task.get("needSecond").getAsLong() * 1000 : 0;
                long remaining = openTime == null ? need : Math.max(0, need - (System.currentTimeMillis() - openTime));
                JsonObject result = new JsonObject();
                result.addProperty("result", openTime != null && remaining == 0);
                result.addProperty("needSecond", (int) Math.ceil(remaining / 1000.0));
                reply(exchange, plain, 200, "success", result);
                return;
            }
            case "/v1/ad/experience-start": {
                long[] time = experience.computeIfAbsent(str(req, "tagId"), k -> new long[2]);
                time[1] = System.currentTimeMillis();
                reports(path).add(req);
                reply(exchange, plain, 200, "success", null);
                return;
            }
            case "/v1/ad/task-time-incr":
            case "/v1/ad/task-success-check": {
                // the experience of a tag counts from experience-start until task-time-incr (the screen went off) or this check
                String tagId = str(req, "tagId");
                long[] time = experience.computeIfAbsent(tagId, k -> new long[2]);
                if (time[1] != 0) {
                    time[0] += System.currentTimeMillis() - time[1];
                    time[1] = 0;
                }
                reports(path).add(req);
                if (path.endsWith("task-time-incr")) {
                    reply(exchange, plain, 200, "success", null);
                    return;
                }
                JsonObject ad = null;
                for (JsonElement element : ads) {
                    if (tagId.equals(str(element.getAsJsonObject().getAsJsonObject("advertTypeData"), "tagId"))) {
                        ad = element.getAsJsonObject();
                    }
                }
                if (ad == null) {
                    reply(exchange, plain, 4003, "任务不存在", null);
                    return;
                }
                long need = ad.has("experienceSecond") ? ad.get("experienceSecond").getAsLong() * 1000 : 0;
                long remaining = Math.max(0, need - time[0]);
                JsonObject result = new JsonObject();
                result.addProperty("result", remaining == 0);
                result.addProperty("needSecond", (int) Math.ceil(remaining / 1000.0));
                result.add("tipsSecond", ad.get("tipsSecond"));
                reply(exchange, plain, 200, "success", result);
                return;
            }
            case "/v1/ad/check-has-install":
                // the user's answer to the exclude question (historyInstall) about an ad handed out
                reports(path).add(req);
                reply(exchange, plain, 200, "success", new JsonPrimitive(logs.containsKey(str(req, "logId"))));
                return;
            case "/v1/ad/read-start":
                readStarted.add(str(req, "logId"));
                reply(exchange, plain, 200, "success", new JsonObject());
                return;
            case "/v1/ad/read-success-check":
                // reading aloud (a recording came) is checked by its voice; a read-paper task by its read start
                if (reading.recordings.containsKey(str(req, "logId")) && reading.handle(this, exchange, plain, path, req, token, file)) {
                    return;
                }
                if (!readStarted.contains(str(req, "logId"))) {
                    reply(exchange, plain, 4005, "还没有阅读", null);
                    return;
                }
                reply(exchange, plain, 200, "success", new JsonObject());
                return;
            case "/v1/live/accessory-list": {
                // the goods of a live room, as ads.json gives them for the ad
                JsonObject accessory = null;
                for (JsonElement element : ads) {
                    if (str(req, "adId").equals(str(element.getAsJsonObject(), "adId"))) {
                        accessory = element.getAsJsonObject().getAsJsonObject("accessory");
                    }
                }
                if (accessory == null) {
                    reply(exchange, plain, 4003, "广告不存在", null);
                    return;
                }
                reports(path).add(req);
                reply(exchange, plain, 200, "success", accessory);
                return;
            }
            case "/v1/behavior/event-report":
                events.add(req);
                reply(exchange, plain, 200, "success", null);
                return;
            default:
                if (reading.handle(this, exchange, plain, path, req, token, file)
                        || live.handle(this, exchange, plain, path, req, token)) {
                    return;
                }
                if (!Arrays.asList(REPORTS).contains(path)) {
                    reply(exchange, plain, 404, "not found", null);
                    return;
                }
                reports(path).add(req);
                reply(exchange, plain, 200, "success", null);
        }
    }

    /** endpoints that only record what they receive */
    static final String[] REPORTS = {"/v1/device/error", "/v1/device/check-result-report", "/v1/device/advert-open-failed",
            "/v1/ad/click-up", "/v1/ad/notify-download-start", "/v1/ad/notify-download-end",
            "/v1/ad/notify-install-start", "/v1/ad/notify-install-success", "/v1/ad/page-view-report", "/v1/ad/advert-detail-show",
            "/v1/advert/source-show-success", "/v1/advert/landing-show-success", "/v1/ad/unread-exit", "/v1/media/call-method-error",
            "/v1/advert/easy-task-show-report", "/v1/advert/easy-task-click-report", "/v1/ad/video-play-report"};

    /** the index of the ad handed out first: the ad that the setting voice.ad names, else the first of ads.json */
    static int first(JsonArray ads) {
        for (int i = 0; i < ads.size(); i++) {
            if (str(ads.get(i).getAsJsonObject(), "adId").equals(System.getProperty("voice.ad"))) {
                return i;
            }
        }
        return 0;
    }

    /** The ad of a log as the library gets it: the ad of ads.json with the ids of this hand-out. */
    private JsonObject details(Log entry) {
        JsonObject ad = data.getAsJsonArray("ads").get(entry.adIndex).getAsJsonObject().deepCopy();
        ad.addProperty("logId", entry.logId);
        ad.addProperty("openLogId", "open-" + entry.logId);
        ad.addProperty("trackId", "track-" + entry.logId);
        return ad;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    void reply(HttpExchange exchange, boolean plain, int code, String msg, JsonElement result) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.addProperty("ming", plain ? 1 : 0);
        if (result == null) {
            out.add("data", JsonNull.INSTANCE);
        } else if (plain) {
            out.add("data", result);
        } else {
            out.addProperty("data", crypt(Cipher.ENCRYPT_MODE, new Gson().toJson(result)).replace('+', '-').replace('/', '_'));
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    static String crypt(int mode, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET /files/<name>: a file beside ads.json that an ad's data names (the video of the video mall, a web page) */
    private void file(HttpExchange exchange) throws IOException {
        File file = new File(new File(DATA).getParentFile(), exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", file.getName().endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream os = exchange.getResponseBody()) {
            Files.copy(file.toPath(), os);
        }
    }

    /**
     * GET /download/<packageName>.apk: the install package of an ad's app, a package holding only a manifest
     * of that name, linked by aapt2 as the build links the app (the settings aapt2 and framework.res);
     * 404 for a package that no ad of ads.json has.
     */
    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        String packageName = name.endsWith(".apk") ? name.substring(0, name.length() - 4) : name;
        boolean known = false;
        for (JsonElement ad : data.getAsJsonArray("ads")) {
            known |= packageName.equals(str(ad.getAsJsonObject(), "packageName"));
        }
        if (!known) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        File manifest = File.createTempFile("manifest", ".xml");
        File apk = File.createTempFile(packageName, ".apk");
        Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\""
                + packageName + "\"/>").getBytes(StandardCharsets.UTF_8));
        try {
            new ProcessBuilder(System.getProperty("aapt2"), "link", "--manifest", manifest.getPath(),
                    "-I", System.getProperty("framework.res"), "-o", apk.getPath()).inheritIO().start().waitFor();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        byte[] bytes = Files.readAllBytes(apk.toPath());
        manifest.delete();
        apk.delete();
        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
