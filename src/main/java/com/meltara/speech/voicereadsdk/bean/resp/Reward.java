/*
 * A reward amount and its unit, both kept as text, so the amount is never parsed or rounded here.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

public class Reward {

    private String rewardNum;
    private String rewardUnit;

    public String getRewardNum() {
        return rewardNum;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public Reward(String rewardNum, String rewardUnit) {
        this.rewardNum = rewardNum;
        this.rewardUnit = rewardUnit;
    }
}
