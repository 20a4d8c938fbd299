/*
 * Loops every child view up and to the left while fading it out. start builds one infinite
 * ObjectAnimator per child, with start times staggered across the 2-second cycle. stop cancels
 * them all, and detaching from the window calls stop.
 */
package com.meltara.speech.voicereadsdk.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 音乐旋转唱片旁飘出的音符：每个子视图依次向左上飘起并淡出，循环播放
 */
public class XlxVoiceNotesLayout extends FrameLayout {

    public ObjectAnimator[] animators;

    public XlxVoiceNotesLayout(Context context) {
        this(context, null);
    }

    public XlxVoiceNotesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Cancels any previous set first so calling start twice does not stack animators on the
        // same children.
        stop();
        animators = new ObjectAnimator[getChildCount()];
        // The rise equals the layout height and the leftward drift is half of it. If height is 0
        // (not yet measured), the notes only fade in place.
        float distance = getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View note = getChildAt(i);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(note,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -distance / 2),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -distance),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0));
            animator.setDuration(2000);
            // Spreads the first runs evenly, e.g. 4 children start at 0, 500, 1000 and 1500 ms. A
            // start delay applies only before the first run, so repeats keep that spacing.
            animator.setStartDelay(i * 2000L / Math.max(1, getChildCount()));
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            animators[i] = animator;
        }
    }

    public void stop() {
        if (animators != null) {
            for (ObjectAnimator animator : animators) {
                animator.cancel();
            }
            // Cleared so a later stop is a no-op until start runs again.
            animators = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
