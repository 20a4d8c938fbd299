/*
 * Counts down the delay before the landing page's close control appears. Each tick stores the
 * remaining milliseconds in the fragment's closeCountDown, so a new timer can resume from that
 * value. Finishing sets it to zero and shows the control.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.os.CountDownTimer;

public class CloseCountDownTimer extends CountDownTimer {

    public final LandingPageFragment landingPage;

    public CloseCountDownTimer(LandingPageFragment landingPage, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.landingPage = landingPage;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        landingPage.closeCountDown = millisUntilFinished;
    }

    @Override
    public void onFinish()
    {
        landingPage.closeCountDown = 0;
        landingPage.setCloseVisible(true);
    }
}
