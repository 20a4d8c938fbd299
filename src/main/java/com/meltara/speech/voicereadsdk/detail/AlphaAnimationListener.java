/*
 * Drives the third step of the guide-icon loop in ExcludeQuestionAdapter. While the second icon
 * pulses, it is kept opaque and visible. When the pulse ends, the icon fades out and
 * ResetAnimationListener takes over.
 */
package com.meltara.speech.voicereadsdk.detail;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AlphaAnimationListener implements Animation.AnimationListener {

    public final ExcludeQuestionAdapter adapter;

    public AlphaAnimationListener(ExcludeQuestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        adapter.guideView.setAlpha(1.0f);
        adapter.guideView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (adapter.guideView != null) {
            // The fade waits 300 ms and then runs for 500 ms. Its end restarts the cycle through
            // the reset listener.
            AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
            fadeOut.setDuration(500);
            fadeOut.setStartOffset(300);
            fadeOut.setAnimationListener(new ResetAnimationListener(adapter));
            adapter.guideView.startAnimation(fadeOut);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
