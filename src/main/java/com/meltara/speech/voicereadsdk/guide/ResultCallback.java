/*
 * Receives a Boolean from the landing fragment's follow-up task list. When the value is false, it
 * shows the completion dialog that the success path would otherwise show directly.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.dialog.ExternalCompleteDialog;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.MultipleLandingActivity;

/**
 * 奖励请求的结果回调：结果为 false 时显示完成弹窗
 */
public class ResultCallback implements ValueCallback {
    public final MultipleLandingActivity activity;
    public final int tipSeconds;

    public ResultCallback(MultipleLandingActivity activity, int tipSeconds) {
        this.activity = activity;
        this.tipSeconds = tipSeconds;
    }
    @Override
    public void onReceiveValue(Object value) {
        // The value is unboxed as a Boolean, so a null or non-Boolean value throws instead of
        // counting as false.
        if (!(Boolean) value) {
            ExternalCompleteDialog externalDialog = new ExternalCompleteDialog(activity);
            externalDialog.show();
            // A non-positive tipSeconds falls back to a 4-second countdown, the same rule
            // ExperienceCheckCallback uses.
            externalDialog.startCountDown(tipSeconds <= 0 ? 4 : tipSeconds);
        }
    }
}
