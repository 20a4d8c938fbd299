/*
 * Holds two integer codes with getters only; a missing JSON field leaves its value at 0.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

public class EasilyTaskConfig {

    private int easyTaskIsShow;
    private int easyTaskType;

    public int getEasyTaskIsShow() {
        return easyTaskIsShow;
    }

    public int getEasyTaskType() {
        return easyTaskType;
    }
}
