package com.meltara.speech.voicereadsdk.animation4;

import android.animation.PropertyValuesHolder;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;

/**
 * Like SizeAnimator the other way round: the dot being selected shrinks to radius * scaleFactor.
 */
public class ScaleDownAnimator extends SizeAnimator {

    public ScaleDownAnimator(AnimatorCollection.Listener listener) {
        super(listener);
    }

    @Override
    public PropertyValuesHolder createScaleHolder(boolean reverse) {
        int scaled = (int) (radius * scaleFactor);
        return reverse ? PropertyValuesHolder.ofInt("ANIMATION_SCALE_REVERSE", scaled, radius)
                : PropertyValuesHolder.ofInt("ANIMATION_SCALE", radius, scaled);
    }
}
