/*
 * Holds five tip strings for countdown and task states, including a separate task tip for read
 * plans. None has a setter, and all are null when the response leaves them out.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

public class RewardTipsConfig {

    private String countdownTips;
    private String countdownSuccessTips;
    private String taskTips;
    private String taskTipsForReadPlan;
    private String taskSuccessTips;

    public String getCountdownTips() {
        return countdownTips;
    }

    public String getCountdownSuccessTips() {
        return countdownSuccessTips;
    }

    public String getTaskTips() {
        return taskTips;
    }

    public String getTaskTipsForReadPlan() {
        return taskTipsForReadPlan;
    }

    public String getTaskSuccessTips() {
        return taskSuccessTips;
    }
}
