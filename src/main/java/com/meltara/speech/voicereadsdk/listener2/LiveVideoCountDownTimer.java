/*
 * Lifecycle-bound countdown for the H5 live page that makes the quit icon and quit text visible
 * when the given number of milliseconds has run out; the lifecycle and duration are passed to
 * LifecycleCountDownTimer.
 */
package com.meltara.speech.voicereadsdk.listener2;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;

public class LiveVideoCountDownTimer extends LifecycleCountDownTimer {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public LiveVideoCountDownTimer(SpeechVoiceLiveVideoH5Activity activity, Lifecycle lifecycle, long millis) {
        super(lifecycle, millis);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The icon and the text are both shown in onFinish, so the two quit controls appear
        // together.
        activity.quitIconView.setVisibility(View.VISIBLE);
        activity.quitTextView.setVisibility(View.VISIBLE);
    }
}
