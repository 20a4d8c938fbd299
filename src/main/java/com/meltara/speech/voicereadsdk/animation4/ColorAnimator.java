/*
 * Colour part of the indicator animations: a single value animator that reports each frame to the
 * listener and carries the colour holders the player sets on it.
 */
package com.meltara.speech.voicereadsdk.animation4;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;

/**
 * The dot being selected turns from colorStart to colorEnd, the one left turns back.
 */
public class ColorAnimator extends BaseAnimator<ValueAnimator> {

    public int colorStart;
    public int colorEnd;

    public ColorAnimator(AnimatorCollection.Listener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public ValueAnimator createAnimator() {
        return createValueAnimator();
    }

    /**
     * Forward runs colorStart to colorEnd for the dot being selected; reverse runs back for the
     * dot left. ArgbEvaluator blends each channel separately, so the middle colours are real mixes
     * rather than steps of one packed int.
     */
    public PropertyValuesHolder createColorHolder(boolean reverse) {
        PropertyValuesHolder holder = reverse
                ? PropertyValuesHolder.ofInt("ANIMATION_COLOR_REVERSE", colorEnd, colorStart)
                : PropertyValuesHolder.ofInt("ANIMATION_COLOR", colorStart, colorEnd);
        holder.setEvaluator(new ArgbEvaluator());
        return holder;
    }
}
