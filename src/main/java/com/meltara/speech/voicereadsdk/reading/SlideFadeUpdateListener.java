/*
 * Drives the landing slide: each frame moves the top view up and the bottom view down by the
 * animated distance and fades both together.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.animation.ValueAnimator;
import android.view.View;

public class SlideFadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View topView;
    public final View bottomView;

    public SlideFadeUpdateListener(LandingPageJumpPresenter presenter, View topView, View bottomView) {
        this.topView = topView;
        this.bottomView = bottomView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float distance = (float) animation.getAnimatedValue();
        topView.setTranslationY(-distance);
        bottomView.setTranslationY(distance);
        float percent = (1 - animation.getAnimatedFraction());
        // Alpha falls linearly from 1 to 0.3 as the fraction goes from 0 to 1; halfway it is 0.3 +
        // 0.7 × 0.5 = 0.65.
        float alpha = 0.3f + 0.7f * percent;
        topView.setAlpha(alpha);
        bottomView.setAlpha(alpha);
    }
}
