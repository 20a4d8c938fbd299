/*
 * Update listener that writes each animated float as translationY of both the promotion and the
 * introduce panels, so the two move vertically in step. The animator must produce Float values.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.ValueAnimator;

public class MallTranslationYListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoMallLayout videoMallView;

    public MallTranslationYListener(VideoMallLayout videoMallView) {
        this.videoMallView = videoMallView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        videoMallView.layoutPromotion.setTranslationY(animatedValue);
        videoMallView.layoutIntroduce.setTranslationY(animatedValue);
    }
}
