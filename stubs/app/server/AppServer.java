package app.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server (what app.core.base.net.ApiService calls), which can't be had: a
 * small HTTP server on loopback serving exactly ApiService's endpoints. It knows each device by a
 * session cookie it hands out, keeps per device the ad shows, rewards, clicks and errors reported,
 * the coins and txq it has paid, the doubles granted (at most DOUBLE_LIMIT) and whether the
 * new-user award (doubled when claimed with a video's ad id) is claimed; a login by the device's id
 * joins the session to what the server knows of that device and shows the award it will pay. The
 * withdraw tips are the list of tips.json beside this file. It answers in the
 * BaseResultBean form ({"code":200,"msg":..,"data":..}; any other code is a refusal).
 * Signed bodies (b, timestamp, sign) are checked twice: sign = md5(b + timestamp), and inside b,
 * sign = md5(ecpm + reqId). A view of an ad is worth ecpm * 10 coins (10000 coins to the yuan).
 * start() points the app at it through the setting app.base.url.
 */
public class AppServer {

    public static final int NEW_USER_AWARD = 15000;
    public static final int NEW_USER_TXQ = 1;
    public static final int DOUBLE_LIMIT = 10;
    public static final String TIPS = "stubs/app/server/tips.json";

    /** What the server knows of one device. */
    public static class Device {
        public String deviceId;
        public final List<JsonObject> shows = new ArrayList<>();
        public final List<JsonObject> errors = new ArrayList<>();
        public int rewards;
        public int clicks;
        public int doubled;
        public long coins;
        public long txq;
        public boolean xsAwarded;
    }

    public final Map<String, Device> devices = new LinkedHashMap<>();
    public HttpServer http;
    public JsonObject tips;

    public static AppServer start() throws IOException {
        AppServer server = new AppServer();
        server.tips = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(TIPS)), StandardCharsets.UTF_8)).getAsJsonObject();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        System.setProperty("app.base.url", server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String sid = cookie(exchange, "sid");
        if (sid == null || !devices.containsKey(sid)) {
            sid = UUID.randomUUID().toString();
            devices.put(sid, new Device());
            exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        }
        Device device = devices.get(sid);
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, result(405, "POST only", null));
            return;
        }
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            reply(exchange, 400, result(400, "bad body", null));
            return;
        }
        switch (path) {
            case "/user/login": {
                JsonObject b = signed(body);
                if (b == null) {
                    break;
                }
                for (Device known : devices.values()) {
                    if (str(b, "i").equals(known.deviceId)) {
                        device = known;
                    }
                }
                devices.put(sid, device);
                device.deviceId = str(b, "i");
                int award = device.xsAwarded ? 0 : NEW_USER_AWARD;
                JsonObject data = new JsonObject();
                data.addProperty("uid", md5(device.deviceId).substring(0, 8));
                // The WeChat binding is made by the sign-in service, which this server never hears of.
                data.addProperty("is_wx_bind", 0);
                data.addProperty("is_xs_award", device.xsAwarded ? 1 : 0);
                // 2: a video can still double the award to draw.
                data.addProperty("xs_award_is_draw", device.xsAwarded ? 1 : 2);
                data.addProperty("xs_award", award);
                data.addProperty("xs_show_amount", BigDecimal.valueOf(award, 4).stripTrailingZeros().toPlainString() + "元");
                data.addProperty("xs_txq_num", device.xsAwarded ? 0 : NEW_USER_TXQ);
                reply(exchange, 200, result(200, "ok", data));
                return;
            }
            case "/tx/tips":
                reply(exchange, 200, result(200, "ok", tips));
                return;
            case "/ad/sendVideoLooked": {
                JsonObject b = signed(body);
                if (b == null) {
                    break;
                }
                device.deviceId = str(b, "i");
                device.shows.add(b);
                reply(exchange, 200, result(200, "ok", null));
                return;
            }
            case "/ad/reportReward": {
                int type = body.has("type") ? body.get("type").getAsInt() : 0;
                if (type == 1) {
                    device.rewards++;
                } else if (type == 2) {
                    device.clicks++;
                } else {
                    reply(exchange, 200, result(400, "unknown type", null));
                    return;
                }
                reply(exchange, 200, result(200, "ok", null));
                return;
            }
            case "/ad/reportError":
                device.errors.add(body);
                reply(exchange, 200, result(200, "ok", null));
                return;
            case "/task/doubleAward": {
                JsonObject b = signed(body);
                if (b == null) {
                    break;
                }
                if (device.doubled >= DOUBLE_LIMIT) {
                    reply(exchange, 200, result(402, "double limit reached", null));
                    return;
                }
                device.deviceId = str(b, "i");
                device.doubled++;
                long award = 2 * coins(str(b, "ecpm"));
                device.coins += award;
                device.txq += 1;
                JsonObject data = new JsonObject();
                data.addProperty("award", award);
                data.addProperty("txq_num", 1);
                reply(exchange, 200, result(200, "ok", data));
                return;
            }
            case "/task/xsAward": {
                JsonObject b = signed(body);
                if (b == null) {
                    break;
                }
                if (device.xsAwarded) {
                    reply(exchange, 200, result(403, "already claimed", null));
                    return;
                }
                // Pays what the login showed; a claim that names the watched video's ad (not "0") doubles the coins.
                boolean video = !"0".equals(str(b, "ecpm"));
                device.deviceId = str(b, "i");
                device.xsAwarded = true;
                int award = video ? 2 * NEW_USER_AWARD : NEW_USER_AWARD;
                device.coins += award;
                device.txq += NEW_USER_TXQ;
                JsonObject data = new JsonObject();
                data.addProperty("is_xs_award", 1);
                data.addProperty("xs_award", award);
                data.addProperty("xs_txq_num", NEW_USER_TXQ);
                reply(exchange, 200, result(200, "ok", data));
                return;
            }
            default:
                reply(exchange, 404, result(404, "no such endpoint", null));
                return;
        }
        reply(exchange, 200, result(401, "sign error", null));
    }

    /** The payload b of a signed body, or null when either sign is wrong. */
    private static JsonObject signed(JsonObject body) {
        try {
            String b = str(body, "b");
            if (!md5(b + str(body, "timestamp")).equals(str(body, "sign"))) {
                return null;
            }
            JsonObject inner = JsonParser.parseString(b).getAsJsonObject();
            return md5(str(inner, "ecpm") + str(inner, "reqId")).equals(str(inner, "sign")) ? inner : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long coins(String ecpm) {
        try {
            return Math.max(1, Math.round(Double.parseDouble(ecpm) * 10));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String cookie(HttpExchange exchange, String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static String result(int code, String msg, JsonObject data) {
        Map<String, Object> out = new HashMap<>();
        out.put("code", code);
        out.put("msg", msg);
        out.put("data", data);
        return new Gson().toJson(out);
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
