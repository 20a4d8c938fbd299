/*
 * Response bean with a single flag, mediaSuccess, which is false when not set.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

public class AdCheck {

    private boolean mediaSuccess;

    public boolean isMediaSuccess() {
        return mediaSuccess;
    }
}
