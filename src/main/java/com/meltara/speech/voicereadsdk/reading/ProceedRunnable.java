/*
 * Hides the hint view and advances the chain, as ProceedMediaListener does on playback end, but
 * with no audio listener to detach.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.view.View;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;

public class ProceedRunnable implements Runnable {

    public final TipClickListener listener;

    public ProceedRunnable(TipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.step.hintView.setVisibility(View.GONE);
        ((ChainRunner) listener.chain).proceed();
    }
}
