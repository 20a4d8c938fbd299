/*
 * Adds a pair of size holders to the colour animation. withScale puts both colours and both sizes
 * on the one animator that BaseAnimator created.
 */
package com.meltara.speech.voicereadsdk.animation4;

import android.animation.PropertyValuesHolder;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;

/**
 * Colour change plus size: the dot being selected grows from radius * scaleFactor to radius, the
 * one left shrinks back.
 */
public class SizeAnimator extends ColorAnimator {

    public int radius;
    public float scaleFactor;

    public SizeAnimator(AnimatorCollection.Listener listener) {
        super(listener);
    }

    public SizeAnimator withScale(int colorStart, int colorEnd, int radius, float scaleFactor) {
        // Rebuilds the holders only when some value changed, so repeated calls with the same look
        // keep the animator's current state.
        if (animator != null && (this.colorStart != colorStart || this.colorEnd != colorEnd
                || this.radius != radius || this.scaleFactor != scaleFactor)) {
            this.colorStart = colorStart;
            this.colorEnd = colorEnd;
            this.radius = radius;
            this.scaleFactor = scaleFactor;
            // Both directions sit on the same animator, so one run animates the dot being selected
            // and the dot left together.
            animator.setValues(createColorHolder(false), createColorHolder(true),
                    createScaleHolder(false), createScaleHolder(true));
        }
        return this;
    }

    public PropertyValuesHolder createScaleHolder(boolean reverse) {
        // Truncated to an int: radius 10 with scaleFactor 0.75 gives 7, so the dot grows from 7 to
        // 10.
        int scaled = (int) (radius * scaleFactor);
        return reverse ? PropertyValuesHolder.ofInt("ANIMATION_SCALE_REVERSE", radius, scaled)
                : PropertyValuesHolder.ofInt("ANIMATION_SCALE", scaled, radius);
    }
}
