/*
 * Describes a task dialog: title, label, an integer auto-trigger countdown, an ordered list of
 * award steps, and button texts for a first and a second step, each with a normal and a jump
 * variant. Fields are private with getters only, so they come from reflection-based parsing.
 * Absent values stay 0 or null.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import java.util.List;

public class TaskDialogConfig {

    private String title;
    private String label;
    private int autoTriggerCountDown;
    private List<AwardProcessDTO> awardProcess;
    private String firstStepButton;
    private String firstStepJumpButton;
    private String secondStepButton;
    private String secondStepJumpButton;

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public int getAutoTriggerCountDown() {
        return autoTriggerCountDown;
    }

    public List<AwardProcessDTO> getAwardProcess() {
        return awardProcess;
    }

    public String getFirstStepButton() {
        return firstStepButton;
    }

    public String getFirstStepJumpButton() {
        return firstStepJumpButton;
    }

    public String getSecondStepButton() {
        return secondStepButton;
    }

    public String getSecondStepJumpButton() {
        return secondStepJumpButton;
    }

    /**
     * One award step's title, body and status text, listed in the JSON array's order.
     */
    public static class AwardProcessDTO {

        private String title;
        private String content;
        private String statusText;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getStatusText() {
            return statusText;
        }
    }
}
