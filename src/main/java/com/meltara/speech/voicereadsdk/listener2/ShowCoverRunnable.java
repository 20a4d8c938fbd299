/*
 * Delayed task posted by LiveVideoPlayerListener on buffering; it shows the cover image and clears
 * the activity's pending-runnable field so that later player events see nothing queued.
 */
package com.meltara.speech.voicereadsdk.listener2;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

public class ShowCoverRunnable implements Runnable {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public ShowCoverRunnable(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.coverView.setVisibility(View.VISIBLE);
        activity.showCoverRunnable = null;
    }
}
