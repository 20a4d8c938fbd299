package com.meltara.speech.voicereadsdk.animation4;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;

/**
 * A thin worm: while its edges move, its height goes down to half and back up.
 */
public class ZoomAnimator extends IndicatorAnimator {

    public ValueAnimator heightAnimator;

    public ZoomAnimator(AnimatorCollection.Listener listener) {
        super(listener);
    }

    @Override
    public ZoomAnimator update(int centerX, int centerY, int radius, boolean reverse) {
        if (isChanged(centerX, centerY, radius, reverse)) {
            super.update(centerX, centerY, radius, reverse);
            heightAnimator = createValueAnimator();
            heightAnimator.setValues(PropertyValuesHolder.ofInt("ANIMATION_HEIGHT", radius * 2, radius, radius * 2));
            // Not tied to the two halves, so it runs alongside them.
            animator.play(heightAnimator);
        }
        return this;
    }

    @Override
    public ZoomAnimator setProgress(float percent) {
        super.setProgress(percent);
        if (heightAnimator != null) {
            heightAnimator.setCurrentPlayTime((long) (duration * percent));
        }
        return this;
    }
}
