package com.meltara.speech.voicereadsdk.oaid;

/**
 * Stand-in for the OAID library's callback (the device's advertising-id service can't be had):
 * called members only.
 */
public interface IGetter {
    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
