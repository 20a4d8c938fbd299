/*
 * Parses JSON text into objects with one shared Gson instance whose String handling also accepts
 * non-string JSON values; parse errors are printed and become a null result.
 */
package com.meltara.speech.voicereadsdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * <p>Json解析工具类</p>
 */
public class JsonUtils {

    /**
     * For a String target, primitives yield their plain text, while values whose getAsString
     * throws, such as an object, fall back to their JSON text, so the object {"a":1} becomes the
     * string {"a":1}.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(String.class, new JsonDeserializer<String>() {
                @Override
                public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    try {
                        return json.getAsString();
                    } catch (Exception e) {
                        return json.toString();
                    }
                }
            }).create();

    /**
     * json转对象
     */
    public static <T> T fromJson(String json, Type type) {
        // Callers get null both when Gson returns null and when parsing throws, so a null result
        // does not tell the two cases apart.
        try {
            T t = gson.fromJson(json, type);
            if (t != null) {
                return t;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
