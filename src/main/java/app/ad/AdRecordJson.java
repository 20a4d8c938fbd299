/*
 * Serializes an AdRecord to JSON text with a new Gson for each call.
 */
package app.ad;

import com.google.gson.Gson;

import app.core.base.ad.AdRecord;

public class AdRecordJson {

    public static String toJson(AdRecord record) {
        return new Gson().toJson(record);
    }
}
