package com.meltara.speech.voicereadsdk.animation4;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

/**
 * One indicator animation: its inner animator is made once, here, and its values are rebuilt by
 * the player when the positions or the look change. Each frame goes to the listener.
 */
public abstract class BaseAnimator<T extends Animator> implements ValueAnimator.AnimatorUpdateListener {

    public long duration = 350;
    public AnimatorCollection.Listener listener;
    public T animator;

    public BaseAnimator(AnimatorCollection.Listener listener) {
        this.listener = listener;
        this.animator = createAnimator();
    }

    @NonNull
    public abstract T createAnimator();

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        if (animator instanceof ValueAnimator) {
            animator.setDuration(duration);
        }
        return this;
    }

    /**
     * Seeks the animation to percent of its duration, for an animation that follows the finger.
     */
    public BaseAnimator setProgress(float percent) {
        if (animator instanceof ValueAnimator) {
            ((ValueAnimator) animator).setCurrentPlayTime((long) (duration * percent));
        }
        return this;
    }

    public void start() {
        if (animator == null) return;
        if (animator.isRunning()) animator.end();
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (listener != null) {
            ((PageIndicatorView) listener).onValueUpdated(animation);
        }
    }

    /**
     * A value animator of the given duration that reports each frame to the listener.
     */
    public ValueAnimator createValueAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        return animator;
    }
}
