/*
 * Listener for the reward animation that resets every child of the reward view to full opacity at
 * start. It forwards the end event to the view's own animatorListener.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class RewardAnimListener extends AnimatorListenerAdapter {

    public final XlxVoiceRewardView rewardView;

    public RewardAnimListener(XlxVoiceRewardView rewardView) {
        this.rewardView = rewardView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        rewardView.animatorListener.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // Restores full opacity to any child whose alpha an earlier run lowered, before anything
        // new is drawn.
        for (int i = 0; i < rewardView.getChildCount(); i++) {
            rewardView.getChildAt(i).setAlpha(1f);
        }
    }
}
