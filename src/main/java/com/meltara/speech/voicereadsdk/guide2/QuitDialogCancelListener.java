/*
 * Handles the quit dialog's cancel button by restarting the activity's close-button countdown
 * timer. The timer is null until initViews() has created it, so the call is skipped in that case.
 */
package com.meltara.speech.voicereadsdk.guide2;

import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;

public class QuitDialogCancelListener implements DialogInterface.OnClickListener {
    public final SpeechVoiceOpenActivity activity;
    public QuitDialogCancelListener(SpeechVoiceOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LifecycleCountDownTimer timer = activity.countDownTimer;
        if (timer != null) {
            timer.start();
        }
    }
}
