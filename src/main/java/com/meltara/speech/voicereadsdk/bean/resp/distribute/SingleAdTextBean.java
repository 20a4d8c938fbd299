/*
 * Read-only set of eight strings, one for each named reading state from noVoice to verify;
 * RedPackageConfig holds one as pageTipsConfig. Any text the reply omits is null.
 */
package com.meltara.speech.voicereadsdk.bean.resp.distribute;

public class SingleAdTextBean {

    private String noVoice;
    private String noShortVoice;
    private String failed;
    private String voiceRepeat;
    private String reading;
    private String success;
    private String waiting;
    private String verify;

    public String getNoVoice() {
        return noVoice;
    }

    public String getNoShortVoice() {
        return noShortVoice;
    }

    public String getFailed() {
        return failed;
    }

    public String getVoiceRepeat() {
        return voiceRepeat;
    }

    public String getReading() {
        return reading;
    }

    public String getSuccess() {
        return success;
    }

    public String getWaiting() {
        return waiting;
    }

    public String getVerify() {
        return verify;
    }
}
