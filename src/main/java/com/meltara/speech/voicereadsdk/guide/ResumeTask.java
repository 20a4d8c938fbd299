/*
 * Sets the landing activity's state to 2 before calling onStateChanged, so the callback sees the
 * new value.
 */
package com.meltara.speech.voicereadsdk.guide;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingActivity;

/**
 * 将落地页状态设为 2 并通知状态变化
 */
public class ResumeTask implements Runnable {
    public final LandingActivity activity;

    public ResumeTask(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.state = 2;
        activity.onStateChanged();
    }
}
