/*
 * Wraps a list of read plans, each a completion flag plus its list of Reward items. Lists are null
 * when absent.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import com.meltara.speech.voicereadsdk.bean.resp.Reward;

import java.util.List;

public class ReadPlanData {

    private List<ReadPlan> readPlan;

    public List<ReadPlan> getReadPlan() {
        return readPlan;
    }

    /**
     * complete reads false when the field is missing.
     */
    public static class ReadPlan {

        private boolean complete;
        private List<Reward> reward;

        public boolean isComplete() {
            return complete;
        }

        public List<Reward> getReward() {
            return reward;
        }
    }
}
