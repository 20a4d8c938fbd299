package com.meltara.speech.voicereadsdk.animation4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The selected dot moves (Width) while it shrinks and rises (Radius, Height) in the first half and
 * comes back in the second. The player builds the set from createAnimator's parts.
 */
public class FlipAnimator extends BaseAnimator<AnimatorSet> {

    public enum Property {Width, Height, Radius}

    public int widthStart;
    public int widthEnd;
    public int heightStart;
    public int heightEnd;
    public int radius;
    /**
     * Parts of the second half, which start when the first half ends.
     */
    public final Set<Animator> secondHalf = Collections.newSetFromMap(new WeakHashMap<>());

    public FlipAnimator(AnimatorCollection.Listener listener) {
        super(listener);
    }

    @NonNull
    @Override
    public AnimatorSet createAnimator() {
        return new AnimatorSet();
    }

    public ValueAnimator createAnimator(int start, int end, long duration, Property property) {
        ValueAnimator animator = createValueAnimator();
        animator.setDuration(duration);
        animator.setValues(PropertyValuesHolder.ofInt(property.name(), start, end));
        // Height and radius go down in the first half and back up in the second.
        if (property != Property.Width && start < end) {
            secondHalf.add(animator);
        }
        return animator;
    }

    @Override
    public FlipAnimator setProgress(float percent) {
        long time = (long) (duration * percent);
        for (Animator child : animator.getChildAnimations()) {
            ValueAnimator part = (ValueAnimator) child;
            long partTime = secondHalf.contains(part) ? time - duration / 2 : time;
            part.setCurrentPlayTime(Math.max(0, Math.min(partTime, part.getDuration())));
        }
        return this;
    }
}
