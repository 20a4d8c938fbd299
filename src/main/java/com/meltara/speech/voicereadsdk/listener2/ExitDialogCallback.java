/*
 * Handles the retry action of the shared exit dialog: it closes the dialog, clears the activity's
 * retry counter and starts playback again.
 */
package com.meltara.speech.voicereadsdk.listener2;

import com.meltara.speech.voicereadsdk.dialog.ExitDialog;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

public class ExitDialogCallback implements ExitDialog.ExitDialogListener {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public ExitDialogCallback(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry(ExitDialog dialog) {
        dialog.dismiss();
        // Resetting to zero reopens the silent-retry path in LiveVideoPlayerListener.onPlayEnd,
        // which needs retryCount below 3.
        activity.retryCount = 0;
        activity.startPlay();
    }
}
