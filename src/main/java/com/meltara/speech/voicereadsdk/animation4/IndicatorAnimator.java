/*
 * Animates a horizontal span for a page indicator. update builds an AnimatorSet that plays two
 * ValueAnimators one after the other, each moving one edge of the shared span, and every frame
 * passes that span to the listener as a PageIndicatorView. update rebuilds the set only when
 * center, radius or direction differ from the stored values. setProgress scrubs the set by hand,
 * spreading elapsed time across its two halves in order. The halves read the stored duration when
 * they are built, so setDuration must come before the update that should use it.
 */
package com.meltara.speech.voicereadsdk.animation4;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;
import com.meltara.speech.voicereadsdk.animationvalue.Span;
import com.meltara.speech.voicereadsdk.ui.widget.indicator.PageIndicatorView;

import java.util.Collection;

public class IndicatorAnimator extends BaseAnimator<AnimatorSet> {

    /**
     * One span instance is reused. Both child animators write into it, and every frame passes the
     * same object on.
     */
    public Span span = new Span();

    /**
     * These hold the last geometry and direction given to update, and isChanged compares against
     * them. They start at 0 and false, so a first update with exactly those values counts as
     * unchanged and builds nothing.
     */
    public boolean reverse;
    public int centerX;
    public int centerY;
    public int radius;

    public IndicatorAnimator(@NonNull AnimatorCollection.Listener listener) {
        super(listener);
    }

    @Override
    @NonNull
    public AnimatorSet createAnimator() {
        AnimatorSet animator = new AnimatorSet();
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return animator;
    }

    public IndicatorAnimator update(int centerX, int centerY, int radius, boolean reverse) {
        if (isChanged(centerX, centerY, radius, reverse)) {
            // A fresh set replaces the old one, so previously built children are dropped, not
            // reused.
            animator = createAnimator();
            this.centerX = centerX;
            this.centerY = centerY;
            this.radius = radius;
            this.reverse = reverse;
            // The span is reset to the full width around the center before animating. For example,
            // center 50 and radius 10 give 40..60.
            this.span.start = centerX - radius;
            this.span.end = centerX + radius;
            Bounds bounds = computeBounds(reverse);
            // Each half gets half the stored duration, so 300 ms gives two 150 ms animators.
            // Duration is not checked by isChanged, so a new duration alone does not rebuild.
            long duration = this.duration / 2;

            // startSide false for the first half and true for the second is what lets the update
            // listener pick which edge each half writes.
            ValueAnimator startAnimator = createSpanAnimator(bounds.l, bounds.t, duration, false, span);
            ValueAnimator endAnimator = createSpanAnimator(bounds.r, bounds.b, duration, true,  span);
            this.animator.playSequentially(startAnimator, endAnimator);
        }
        return this;
    }

    public IndicatorAnimator setDuration(long duration) {
        this.duration = duration;

        if ((Animator) animator instanceof ValueAnimator)
            animator.setDuration(duration);

        return this;
    }

    @Override
    public IndicatorAnimator setProgress(float percent) {
        if (animator == null) return this;

        // This scrubs the set without running it. For example, duration 300 and percent 0.7 give a
        // total of 210. The first child is set to its full 150 and the second to the remaining 60.
        // A percent of 0.3 gives 90, then 0.
        long total = (long) (this.duration * percent);
        Collection<Animator> childAnimations = animator.getChildAnimations();
        for (Animator animator : childAnimations) {
            ValueAnimator valueAnimator = (ValueAnimator) animator;

            long duration = valueAnimator.getDuration();

            // Each child is clamped to what remains, so children after the point where total runs
            // out are set to 0.
            if (total <= duration) duration = total;

            valueAnimator.setCurrentPlayTime(duration);
            total -= duration;
        }
        return this;
    }

    public boolean isChanged(int centerX, int centerY, int radius, boolean reverse) {
        if (this.centerX != centerX) return true;
        if (this.centerY != centerY) return true;
        if (this.radius != radius) return true;
        return this.reverse != reverse;
    }

    public @NonNull Bounds computeBounds(boolean reverse) {
        int l, t, r, b;
        // Reverse swaps each pair. For example, center (50, 20) with radius 10 gives l=40, t=10,
        // r=60, b=30 forward, and l=60, t=30, r=40, b=10 reversed.
        if (reverse) {
            l = centerX + radius;
            t = centerY + radius;
            r = centerX - radius;
            b = centerY - radius;
        } else {
            l = centerX - radius;
            t = centerY - radius;
            r = centerX + radius;
            b = centerY + radius;
        }
        return new Bounds(l, t, r, b);
    }

    public ValueAnimator createSpanAnimator(int start, int end, long duration, boolean startSide, Span span) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The reverse field is read at frame time. Forward, the first half writes
                // span.start and the second writes span.end. Reversed, the first half writes end
                // and the second writes start.
                int value = (int) animation.getAnimatedValue();
                // the animated side depends on the direction and on which half of the sequence runs
                if (reverse == startSide) span.start = value;
                else span.end = value;

                // The cast requires the listener to be a PageIndicatorView, and it receives the
                // same span object each frame.
                if (listener != null)
                    ((PageIndicatorView) listener).setSpan(span);
            }
        });

        return animator;
    }


    /**
     * Holds the four values computeBounds returns. The fields are final once built.
     */
    public class Bounds {
        public final int l, t, r, b;

        public Bounds(int l, int t, int r, int b) {
            this.l = l;
            this.t = t;
            this.r = r;
            this.b = b;
        }
    }
}
