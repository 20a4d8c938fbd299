/*
 * Wraps a landing activity so that its step reset can be handed off as a Runnable and run later.
 */
package com.meltara.speech.voicereadsdk.guide;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingActivity;

/**
 * 将落地页步骤设为 0 的任务
 */
public class StepResetTask implements Runnable {
    public final LandingActivity activity;

    public StepResetTask(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null activity passed to the constructor fails only here, when run is called.
        activity.setStep(0);
    }
}
