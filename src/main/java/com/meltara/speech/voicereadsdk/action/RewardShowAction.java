/*
 * Reveals the reward screen as a chain step. Unless the landing page says to skip the intro, it
 * fades contentView to full opacity and scales scaleView to full size over 800 ms. It then starts
 * the scale animation chosen by rewardType on the reward view.
 */
package com.meltara.speech.voicereadsdk.action;

import android.view.View;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.MultipleLandingActivity;
import com.meltara.speech.voicereadsdk.util.ViewUtils;

public class RewardShowAction extends EmptyStep {

    public MultipleLandingActivity landingPage;
    public final View rewardView;
    public final int rewardType;
    public View contentView;
    public View scaleView;

    public RewardShowAction(MultipleLandingActivity landingPage, View contentView, View scaleView, View rewardView, int rewardType) {
        this.landingPage = landingPage;
        this.contentView = contentView;
        this.scaleView = scaleView;
        this.rewardView = rewardView;
        this.rewardType = rewardType;
    }

    @Override
    public void start(Step.Chain chain) {
        if (!landingPage.shouldSkipIntro()) {
            contentView.animate().alpha(1.0F).setDuration(800L).start();
            scaleView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(800L).start();
        }
        // The chain advances right after these animations start, without waiting for them to
        // finish, so the next step runs alongside them.
        ViewUtils.startScaleAnimation(rewardView, rewardType);
        ((ChainRunner) chain).proceed();
    }


}
