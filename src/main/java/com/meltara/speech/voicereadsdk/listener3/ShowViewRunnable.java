/*
 * When run, sets the stored view to VISIBLE, so whoever schedules this runnable decides when the
 * view appears.
 */
package com.meltara.speech.voicereadsdk.listener3;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceMediaIntroduceActivity;

public class ShowViewRunnable implements Runnable {

    public final View view;

    public ShowViewRunnable(SpeechVoiceMediaIntroduceActivity activity, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
