/*
 * Supplies an animation step that fades the given view from fully transparent to fully opaque,
 * over 500 ms, when the chain runs it.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meltara.speech.voicereadsdk.animation.AnimatorStep;

public class FadeInAnimatorStep extends AnimatorStep {
    public View view;

    public FadeInAnimatorStep(View view) {
        this.view = view;
    }

    @Override
    public Animator createAnimator() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        animator.setDuration(500);
        return animator;
    }
}
