/*
 * When audio playback ends, detaches itself from the step's audio strategy, hides the hint view
 * and advances the chain held by the owning click listener.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.view.View;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;

public class ProceedMediaListener extends MediaPlayListener {

    public final TipClickListener listener;

    public ProceedMediaListener(TipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPlayEnd(int playTime) {
        // Removing the listener first means a later playback end on the same strategy cannot call
        // proceed again.
        listener.step.audioStrategy.clearMediaListener(this);

        listener.step.hintView.setVisibility(View.GONE);
        ((ChainRunner) listener.chain).proceed();
    }
}
