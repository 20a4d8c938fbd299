/*
 * Holds the reading step, tips config, tip key and chain for a text click listener.
 * ProceedMediaListener and ProceedRunnable read its step and chain to hide the hint and advance.
 */
package com.meltara.speech.voicereadsdk.reading;

import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.RedPackageTipsConfig;
import com.meltara.speech.voicereadsdk.ui.widget.XfermodeTextView;

public class TipClickListener implements XfermodeTextView.TextClickListener {

    public final ReadingStep step;
    public final RedPackageTipsConfig config;
    public final String tipKey;
    public final Step.Chain chain;

    public TipClickListener(ReadingStep readingStep, RedPackageTipsConfig redPackageTipsConfig, String key, Step.Chain chain) {
        this.step = readingStep;
        this.config = redPackageTipsConfig;
        this.tipKey = key;
        this.chain = chain;
    }
}
