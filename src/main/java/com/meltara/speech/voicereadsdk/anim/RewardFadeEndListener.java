/*
 * Listener that sets one image's alpha to 0 when its animation ends, leaving it invisible until
 * alpha is raised again. RewardAnimListener does that for the reward view's children at start.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRewardView;

public class RewardFadeEndListener extends AnimatorListenerAdapter {
    public final ImageView imageView;

    public RewardFadeEndListener(XlxVoiceRewardView rewardView, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        imageView.setAlpha(0f);
    }
}
