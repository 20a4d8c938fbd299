/*
 * Puts the reward views back in their hidden start state and then proceeds at once, so that later
 * steps can fade and scale them in. The count text goes to 0, the fade view to fully transparent,
 * and the scale view to zero size.
 */
package com.meltara.speech.voicereadsdk.action;

import android.view.View;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;

public class ResetViewsAction extends EmptyStep {

    public View fadeView;
    public View scaleView;
    public TextView countText;

    public ResetViewsAction(View fadeView, View scaleView, TextView countText) {
        this.fadeView = fadeView;
        this.scaleView = scaleView;
        this.countText = countText;
    }

    @Override
    public void start(Step.Chain chain) {
        countText.setText(String.valueOf(0));
        fadeView.setAlpha(0f);
        scaleView.setScaleX(0f);
        scaleView.setScaleY(0f);
        ((ChainRunner) chain).proceed();
    }



}
