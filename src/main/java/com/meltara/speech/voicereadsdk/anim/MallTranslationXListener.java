/*
 * Update listener that writes each animated float as translationX of both the promotion and the
 * introduce panels, so the two slide sideways together. The animator must produce Float values.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.ValueAnimator;

public class MallTranslationXListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoMallLayout videoMallView;

    public MallTranslationXListener(VideoMallLayout videoMallView) {
        this.videoMallView = videoMallView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        videoMallView.layoutPromotion.setTranslationX(animatedValue);
        videoMallView.layoutIntroduce.setTranslationX(animatedValue);
    }
}
