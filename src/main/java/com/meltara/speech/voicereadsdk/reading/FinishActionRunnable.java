/*
 * Advances the step chain when run; RedPackageViewPresenter posts it one second after the success
 * state is shown, ending the red-package step.
 */
package com.meltara.speech.voicereadsdk.reading;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.Step;

public class FinishActionRunnable implements Runnable {

    public final Step.Chain action;

    public FinishActionRunnable(RedPackageViewPresenter presenter, Step.Chain action) {
        this.action = action;
    }

    @Override
    public void run() {
        ((ChainRunner)action).proceed();
    }
}
