/*
 * Detaches a transition listener from the activity's motionHolder scroll view.
 * TransitionCompletionListener posts this task so the removal happens after the current callback
 * returns, not while listeners are being dispatched.
 */
package com.meltara.speech.voicereadsdk.guide;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.MultipleLandingActivity;

/**
 * @see TransitionCompletionListener
 */
public class RemoveListenerTask implements Runnable {
    public final MultipleLandingActivity activity;
    public final MotionLayout.TransitionListener listener;

    public RemoveListenerTask(MultipleLandingActivity activity, MotionLayout.TransitionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        activity.motionHolder.scrollView.removeTransitionListener(listener);
    }
}
