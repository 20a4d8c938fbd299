package voice.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the live-room part of the library's server, a part of VoiceServer: each live ad (by adId)
 * has a room that keeps its messages (send-im-msg) and counts: viewers (user-get-into), downloads
 * (user-last-download), likes (up-click). get-data answers the counts and the messages newer than
 * maxMsgId, newest first. live-success-check gives the reward once, to a log that entered its room
 * at least the ad's rewardWaitSecond ago, and else answers the seconds left (needSecond).
 */
public class LiveRoom {

    /** how often the client is to poll get-data */
    public static final int POLL_MILLISECONDS = 1000;

    public static class Room {
        public int userNum, downloadNum, upNum;
        public String lastUser = "", lastDownloadUser = "";
        public final List<JsonObject> messages = new ArrayList<>();
    }

    /** adId -> its room */
    public final Map<String, Room> rooms = new HashMap<>();
    /** log -> when it entered its room (ms) */
    public final Map<String, Long> entered = new HashMap<>();
    /** logs whose live reward was given */
    public final Set<String> rewarded = new HashSet<>();

    public synchronized Room room(String adId) {
        return rooms.computeIfAbsent(adId, k -> new Room());
    }

    /** Answers the request if its path is one of these; false otherwise. */
    boolean handle(VoiceServer server, HttpExchange exchange, boolean plain, String path, JsonObject req, String token) throws IOException {
        switch (path) {
            case "/v1/live/get-data": {
                Room room = room(str(req, "adId"));
                String max = str(req, "maxMsgId");
                int maxMsgId = max.isEmpty() ? 0 : Integer.parseInt(max);
                JsonArray imList = new JsonArray();
                for (int i = room.messages.size() - 1; i >= 0 && i >= maxMsgId; i--) {
                    imList.add(room.messages.get(i));
                }
                JsonObject numMap = new JsonObject();
                numMap.addProperty("userNum", room.userNum);
                numMap.addProperty("downloadNum", room.downloadNum);
                numMap.addProperty("upNum", room.upNum);
                numMap.addProperty("lastUser", room.lastUser);
                numMap.addProperty("lastDownloadUser", room.lastDownloadUser);
                JsonObject result = new JsonObject();
                result.add("numMap", numMap);
                result.add("imList", imList);
                result.addProperty("imPollMilliseconds", POLL_MILLISECONDS);
                server.reply(exchange, plain, 200, "success", result);
                return true;
            }
            case "/v1/live/send-im-msg": {
                if (str(req, "msg").isEmpty()) {
                    server.reply(exchange, plain, 4000, "消息不能为空", null);
                    return true;
                }
                Room room = room(str(req, "adId"));
                JsonObject message = new JsonObject();
                message.addProperty("msgId", String.valueOf(room.messages.size() + 1));
                message.addProperty("msgType", 1);
                message.addProperty("nickname", str(req, "nickname"));
                message.addProperty("msg", str(req, "msg"));
                room.messages.add(message);
                server.reply(exchange, plain, 200, "success", null);
                return true;
            }
            case "/v1/live/user-get-into":
            case "/v1/live/user-last-download":
            case "/v1/live/up-click":
            case "/v1/ad/live-success-check":
                break;
            default:
                return false;
        }
        String logId = str(req, "logId");
        VoiceServer.Log log = server.logs.get(logId);
        if (log == null || !log.token.equals(token)) {
            server.reply(exchange, plain, 4003, "广告不存在", null);
            return true;
        }
        JsonObject ad = server.data.getAsJsonArray("ads").get(log.adIndex).getAsJsonObject();
        Room room = room(str(ad, "adId"));
        JsonObject result = null;
        switch (path) {
            case "/v1/live/user-get-into":
                if (entered.putIfAbsent(logId, System.currentTimeMillis()) == null) {
                    room.userNum++;
                }
                room.lastUser = str(req, "nickname");
                break;
            case "/v1/live/user-last-download":
                room.downloadNum++;
                room.lastDownloadUser = str(req, "nickname");
                break;
            case "/v1/live/up-click":
                room.upNum += req.get("num").getAsInt();
                break;
            default:
                JsonObject page = ad.has("landingPage") ? ad.getAsJsonObject("landingPage") : new JsonObject();
                long need = page.has("rewardWaitSecond") ? (long) (page.get("rewardWaitSecond").getAsDouble() * 1000) : 0;
                Long since = entered.get(logId);
                long left = since == null ? need : Math.max(0, need - (System.currentTimeMillis() - since));
                result = new JsonObject();
                result.addProperty("result", since != null && left == 0 && rewarded.add(logId));
                result.addProperty("needSecond", (left + 999) / 1000);
                result.addProperty("showPopup", ad.has("showPopup") ? ad.get("showPopup").getAsInt() : 0);
        }
        server.reply(exchange, plain, 200, "success", result);
        return true;
    }

    static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
