/*
 * Closes one round of the guide-icon loop. When the second icon's fade ends, it restarts the first
 * icon's pulse through playGuideAnimation and hides the second icon.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.view.View;
import android.view.animation.Animation;

public class ResetAnimationListener implements Animation.AnimationListener {

    public final ExcludeQuestionAdapter adapter;

    public ResetAnimationListener(ExcludeQuestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.playGuideAnimation();
        adapter.guideView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
