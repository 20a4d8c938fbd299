/*
 * Wraps advanceStep(1) on a multiple-task landing activity so the step change can run later
 * through any Runnable scheduler.
 */
package com.meltara.speech.voicereadsdk.guide;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.MultipleLandingActivity;

/**
 * 切换到步骤 1 的任务
 */
public class StepAdvanceTask implements Runnable {
    public final MultipleLandingActivity activity;

    public StepAdvanceTask(MultipleLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.advanceStep(1);
    }
}
