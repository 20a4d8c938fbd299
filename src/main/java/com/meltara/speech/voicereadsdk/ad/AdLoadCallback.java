/*
 * Reports an ad load: session data, or an error code and message.
 */
package com.meltara.speech.voicereadsdk.ad;

public interface AdLoadCallback {
    void onAdLoaded(AdSessionData sessionData);

    void onAdLoadError(int code, String message);
}
