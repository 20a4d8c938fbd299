/*
 * Two button label strings with getters only; either is null when the response omits it.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

public class PageConfig {

    private String pauseButton;
    private String downloadingButton;

    public String getPauseButton() {
        return pauseButton;
    }

    public String getDownloadingButton() {
        return downloadingButton;
    }
}
