package com.meltara.speech.voicereadsdk.animation4;

import android.animation.PropertyValuesHolder;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;

/**
 * Unselected dots are rings of width stroke, the selected dot is full. The ring of the dot being
 * selected thickens inwards until it fills (its outer edge stays at radius), the one left empties.
 */
public class FillAnimator extends ColorAnimator {

    public int radius;
    public int stroke;

    public FillAnimator(AnimatorCollection.Listener listener) {
        super(listener);
    }

    /**
     * Radius of the ring's middle line.
     */
    public PropertyValuesHolder createRadiusHolder(boolean reverse) {
        int ring = radius - stroke / 2;
        int full = radius / 2;
        return reverse ? PropertyValuesHolder.ofInt("ANIMATION_RADIUS_REVERSE", full, ring)
                : PropertyValuesHolder.ofInt("ANIMATION_RADIUS", ring, full);
    }

    public PropertyValuesHolder createStrokeHolder(boolean reverse) {
        return reverse ? PropertyValuesHolder.ofInt("ANIMATION_STROKE_REVERSE", radius, stroke)
                : PropertyValuesHolder.ofInt("ANIMATION_STROKE", stroke, radius);
    }
}
