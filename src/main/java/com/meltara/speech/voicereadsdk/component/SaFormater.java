/*
 * Both directions share cipher, which builds a new AES/CBC instance from KEY and IV on every call,
 * so no cipher state is shared between calls or threads. format works in place: it reads the
 * caller's map, empties it and refills it with the envelope. The map must therefore be mutable,
 * and its original entries are lost.
 */
package com.meltara.speech.voicereadsdk.component;

import android.util.Base64;

import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.util.Md5Utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数与响应 data 的编码。
 * 请求：全部参数（按键排序）转为 JSON，加密（AES/CBC/PKCS5Padding，Base64）或明文放入 params，
 * ming 为 1 表示明文、0 表示密文，sign = md5(params + timestamp + KEY)。
 * 响应：data 为同一方式加密后的 Base64 文本，由 decrypt 解密。
 */
public class SaFormater {

    public static final String KEY = "xlxvoice20210816";
    public static final String IV = "0102030405060708";

    public static void format(Map<String, Object> params, boolean needPlaintext) {
        // TreeMap orders entries by key, so the same parameters always give the same JSON and
        // signature. A null key throws here.
        String json = JsonUtils.gson.toJson(new TreeMap<>(params));
        String payload = json;
        if (!needPlaintext) {
            try {
                // NO_WRAP keeps the Base64 on one line; decrypt reads with DEFAULT, which also
                // accepts wrapped text.
                payload = Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        params.clear();
        params.put("params", payload);
        params.put("ming", needPlaintext ? 1 : 0);
        params.put("timestamp", timestamp);
        params.put("sign", Md5Utils.stringMd5(payload + timestamp + KEY));
    }

    /**
     * 解密响应 data，失败返回 null
     */
    public static String decrypt(String data) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The raw UTF-8 bytes of the constants are used, so their lengths must be valid for AES:
        // 16, 24 or 32 bytes for the key, and 16 for the IV.
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
