/*
 * Read-only close button settings: an int show flag, its text and a wait in seconds, which read 0
 * or null when absent.
 */
package com.meltara.speech.voicereadsdk.bean.resp.distribute;

public class CloseButtonConfig {

    private int buttonIsShow;
    private String buttonText;
    private int showWaitSecond;

    public int getButtonIsShow() {
        return buttonIsShow;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getShowWaitSecond() {
        return showWaitSecond;
    }
}
