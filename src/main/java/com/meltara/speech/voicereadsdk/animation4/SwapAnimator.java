/*
 * Swap animation on a single value animator; the player uses createHolder to build named int
 * holders for the positions of both dots.
 */
package com.meltara.speech.voicereadsdk.animation4;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;

/**
 * The selected dot and the dot it moves to change places.
 */
public class SwapAnimator extends BaseAnimator<ValueAnimator> {

    public int coordinateStart;
    public int coordinateEnd;

    public SwapAnimator(AnimatorCollection.Listener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public ValueAnimator createAnimator() {
        return createValueAnimator();
    }

    /**
     * A plain int holder: createHolder(name, 40, 80) yields values from 40 to 80 over the
     * duration.
     */
    public PropertyValuesHolder createHolder(String name, int start, int end) {
        return PropertyValuesHolder.ofInt(name, start, end);
    }
}
