/*
 * Read-only check result with a pass flag, a needed-seconds count and an int popup setting,
 * defaulting to false and 0.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

public class LiveCheckResult {

    private boolean result;
    private int needSecond;
    private int showPopup;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }

    public int getShowPopup() {
        return showPopup;
    }
}
