package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.util.TextFormatter;

/**
 * The reward an advert shows: its first amount and a name that holds the unit and any further rewards.
 */
public class AdReward {

    private float rewardCount;
    private String rewardName = "";

    public AdReward() {
    }

    public AdReward(float rewardCount, String rewardName) {
        this.rewardCount = rewardCount;
        this.rewardName = rewardName;
    }

    public float getRewardCount() {
        return rewardCount;
    }

    public String getFormatRewardCount() {
        return TextFormatter.formatDecimal(rewardCount);
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    /**
     * The amount with its name, e.g. "0.3元+5金币".
     */
    public String getRewardInfo() {
        return getFormatRewardCount() + rewardName;
    }
}
