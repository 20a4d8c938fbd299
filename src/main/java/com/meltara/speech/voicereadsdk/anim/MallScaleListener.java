/*
 * Update listener that copies each animated float into both scale axes of the mall layout's third
 * introduce panel, so the panel scales evenly. The animator must produce Float values, or the cast
 * fails.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.ValueAnimator;

public class MallScaleListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoMallLayout videoMallView;

    public MallScaleListener(VideoMallLayout videoMallView) {
        this.videoMallView = videoMallView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (float) animation.getAnimatedValue();
        videoMallView.layoutIntroduce3.setScaleX(animatedValue);
        videoMallView.layoutIntroduce3.setScaleY(animatedValue);
    }
}
