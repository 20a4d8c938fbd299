/*
 * Starts the prepared landing intent and finishes the current activity, with
 * overridePendingTransition(0, 0) removing the system window animation so the slide just played is
 * the only visible transition.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.content.Intent;

public class StartIntentRunnable implements Runnable {

    public final LandingPageJumpPresenter presenter;
    public final Intent intent;

    public StartIntentRunnable(LandingPageJumpPresenter presenter, Intent intent) {
        this.presenter = presenter;
        this.intent = intent;
    }

    @Override
    public void run() {
        presenter.activity.startActivity(intent);
        presenter.activity.finish();
        presenter.activity.overridePendingTransition(0, 0);
    }

}
