package com.meltara.speech.voicereadsdk.oaid.impl;

import android.content.Context;

import com.meltara.speech.voicereadsdk.oaid.IGetter;

/**
 * Stand-in for the OAID library's factory (the device's advertising-id service can't be had): the
 * device answers with the id in the setting voice.oaid, or, as a device without the service does,
 * with an error.
 */
public class OAIDFactory {

    public interface Provider {
        void doGet(IGetter getter);
    }

    public static Provider create(Context context) {
        return getter -> {
            String oaid = System.getProperty("voice.oaid");
            if (oaid == null) {
                getter.onOAIDGetError(new UnsupportedOperationException("OAID is not supported on this device"));
            } else {
                getter.onOAIDGetComplete(oaid);
            }
        };
    }
}
