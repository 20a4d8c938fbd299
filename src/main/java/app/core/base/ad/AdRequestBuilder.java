package app.core.base.ad;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.xq.qyad.bean.home.CBaseBEcpm;
import com.xq.qyad.bean.home.CBaseBReward;

import app.core.base.util.DeviceInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the signed {@code b} payload that CBBean and its subclasses carry: the JSON of a
 * CBaseBReward or CBaseBEcpm with the device's id, plus the sign of the values it vouches for.
 * A sign is the MD5 hex of its two parts joined.
 */
public class AdRequestBuilder {

    public static final AdRequestBuilder INSTANCE = new AdRequestBuilder();

    public static AdRequestBuilder getInstance() {
        return INSTANCE;
    }

    /**
     * An ad show: request id, ecpm, ad type, scene, platform, ad id, view id and the sign of ecpm
     * and request id.
     */
    public String buildParams(String reqId, String ecpm, String adType, String scene, String platform, String adId, String viewId, String sign) {
        CBaseBReward bean = new CBaseBReward();
        bean.setReqId(reqId);
        bean.setStamptime(reqId);
        bean.setEcpm(ecpm);
        bean.setAd_type(Integer.parseInt(adType));
        bean.setScene(Integer.parseInt(scene));
        bean.setAd_platform(Integer.parseInt(platform));
        bean.setAd_id(adId);
        bean.setView_id(viewId);
        bean.setI(DeviceInfo.getInstance().getDeviceId());
        return withSign(bean, sign);
    }

    /**
     * A claim: request id, ecpm (or the ad id of the watched video), device id, the sign of that
     * value and the request id, and the ecpm of the earlier reward.
     */
    public String build(String reqId, String ecpm, String deviceId, String sign, String originalEcpm) {
        CBaseBEcpm bean = new CBaseBEcpm();
        bean.setReqId(reqId);
        bean.setStamptime(reqId);
        bean.setEcpm(ecpm);
        bean.setI(deviceId);
        bean.setOriginal_ecpm(originalEcpm);
        return withSign(bean, sign);
    }

    public String createSign(String content, String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((content + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String withSign(Object bean, String sign) {
        Gson gson = new Gson();
        JsonObject json = gson.toJsonTree(bean).getAsJsonObject();
        json.addProperty("sign", sign);
        return gson.toJson(json);
    }
}
