/*
 * Read-only check result: a pass flag and two whole-second values, which read false and 0 when the
 * reply omits them.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

public class ExperienceCheckResult {

    private boolean result;
    private int needSecond;
    private int tipsSecond;

    public boolean isResult() {
        return result;
    }

    public int getNeedSecond() {
        return needSecond;
    }

    public int getTipsSecond() {
        return tipsSecond;
    }
}
