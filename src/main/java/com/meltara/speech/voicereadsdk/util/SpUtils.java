/*
 * Opens the "xzzq_data" preferences once, using double-checked locking on the volatile field, and
 * reads the speech token, preferring the in-memory cached value.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.ad.AdManager;

public class SpUtils
{
    public static volatile SharedPreferences prefs;

    public static SharedPreferences getPrefs()
    {
        if (prefs == null)
        {
            synchronized (SharedPreferences.class)
            {
                if (prefs == null)
                    prefs = AdManager.InstanceHolder.INSTANCE.getAppContext().getSharedPreferences("xzzq_data", Context.MODE_PRIVATE);
            }
        }

        return prefs;
    }

    public static String cachedToken;

    public static String getSpeechToken()
    {
        // A null or empty cache falls through to the stored "speech_token", which defaults to an
        // empty string.
        if ( !TextUtils.isEmpty( cachedToken ) ) return cachedToken;

        return getPrefs().getString("speech_token", "");
    }

    public static String cachedChannel;
}
