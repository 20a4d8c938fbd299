/*
 * Callbacks reporting voice completion, results with volume, and progress with button state.
 */
package com.meltara.speech.voicereadsdk.listener;

public interface VoiceStateListener {

    void onComplete();

    void onResult(boolean show, int volume);

    void onProgress(int volume, boolean buttonPressed);
}
