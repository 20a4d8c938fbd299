/*
 * Shows the red-package success state when run; ClaimResponseCallback posts it 1000 ms after a
 * successful claim that has no slogan audio to play.
 */
package com.meltara.speech.voicereadsdk.reading;

import com.meltara.speech.voicereadsdk.animation.Step;

public class RevealSuccessRunnable implements Runnable {

    public final Step.Chain action;
    public final RedPackageViewPresenter presenter;

    public RevealSuccessRunnable(RedPackageViewPresenter presenter, Step.Chain action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public void run() {
        RedPackageViewPresenter.showSuccessState(presenter, action);
    }
}
