/*
 * Applies each animated float to the child's X and Y scale together, so the 1.0 to 1.2 to 1.0
 * pulse from ChildPulseListener grows and shrinks the child evenly.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.animation.ValueAnimator;
import android.view.View;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public ScaleUpdateListener(VoiceReadController presenter, View child) {
        this.view = child;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        view.setScaleX(value);
        view.setScaleY(value);
    }
}
