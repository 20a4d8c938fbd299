/*
 * Notifies VoiceReadController when the intro animation set ends; finishPlayback advances the
 * chain only once both this and the audio end, or the timeout, have arrived.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class FinishAnimatorListener extends AnimatorListenerAdapter {

    public final VoiceReadController presenter;

    public FinishAnimatorListener(VoiceReadController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束后尝试进入下一步
        presenter.finishPlayback();
    }
}
