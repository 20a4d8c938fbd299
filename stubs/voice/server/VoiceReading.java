package voice.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the voice-reading part of the library's server, a part of VoiceServer: the red packet
 * (partake-reward-provide), the microphone status, and reading the slogan aloud (read-start, upload-new
 * of the 16 kHz 16-bit mono PCM, voice-check, read-success-check). Recognising speech is beyond it: the
 * voice check accepts a recording that is present and not silent (some sample louder than SILENCE);
 * a missing or silent one gets the no-voice code 7001. The reward of an ad is given once.
 */
public class VoiceReading {

    public static final int SILENCE = 500;
    static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");

    /** logId -> the PCM uploaded for it */
    public final Map<String, byte[]> recordings = new HashMap<>();
    /** logs whose recording passed the voice check */
    public final Set<String> voiceChecked = new HashSet<>();
    /** logs whose reward (red packet or reading) was given */
    public final Set<String> rewarded = new HashSet<>();
    /** logId -> the mic status last reported */
    public final Map<String, String> micStatus = new HashMap<>();

    /** The parts of a multipart/form-data body: the fields into form, the file returned (or null). */
    static byte[] parseMultipart(String contentType, byte[] body, Map<String, String> form) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] file = null;
        for (String part : text.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher matcher = NAME.matcher(part);
            if (split < 0 || !matcher.find() || matcher.start() > split) {
                continue;
            }
            String value = part.substring(split + 4, part.length() - 2);
            if (matcher.group(3) != null) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                form.put(matcher.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    static boolean hasVoice(byte[] pcm) {
        for (int i = 0; pcm != null && i + 1 < pcm.length; i += 2) {
            if (Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))) > SILENCE) {
                return true;
            }
        }
        return false;
    }

    /** Answers the request if its path is one of these; false otherwise. */
    boolean handle(VoiceServer server, HttpExchange exchange, boolean plain, String path, JsonObject req, String token, byte[] file) throws IOException {
        String logId = req.has("logId") ? req.get("logId").getAsString() : "";
        VoiceServer.Log log = server.logs.get(logId);
        switch (path) {
            case "/v1/user/allow-mic-status":
                micStatus.put(logId, req.has("status") ? req.get("status").getAsString() : "");
                server.reply(exchange, plain, 200, "success", null);
                return true;
            case "/v1/advert/partake-reward-provide":
            case "/v1/ad/read-start":
            case "/v1/ad/upload-new":
            case "/v1/advert/voice-check":
            case "/v1/ad/read-success-check":
                break;
            default:
                return false;
        }
        if (log == null || !log.token.equals(token)) {
            server.reply(exchange, plain, 4003, "广告不存在", null);
            return true;
        }
        switch (path) {
            case "/v1/ad/read-start":
                server.reply(exchange, plain, 200, "success", new JsonObject());
                return true;
            case "/v1/ad/upload-new":
                recordings.put(logId, file);
                voiceChecked.remove(logId);
                server.reply(exchange, plain, file == null ? 4000 : 200, file == null ? "缺少录音" : "success", new JsonObject());
                return true;
            case "/v1/advert/voice-check":
                if (!hasVoice(recordings.get(logId))) {
                    server.reply(exchange, plain, 7001, "没有检测到声音", null);
                    return true;
                }
                voiceChecked.add(logId);
                server.reply(exchange, plain, 200, "success", new JsonObject());
                return true;
            case "/v1/ad/read-success-check":
                if (!voiceChecked.contains(logId)) {
                    server.reply(exchange, plain, 9001, "朗读校验未通过", null);
                    return true;
                }
                // fall through: the reading earns the reward
            default:
                if (!rewarded.add(logId)) {
                    server.reply(exchange, plain, 8004, "奖励已领取", null);
                    return true;
                }
                JsonObject result = new JsonObject();
                result.addProperty("mediaSuccess", true);
                server.reply(exchange, plain, 200, "success", result);
                return true;
        }
    }
}
