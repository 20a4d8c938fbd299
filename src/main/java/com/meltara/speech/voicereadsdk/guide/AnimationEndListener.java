/*
 * Forwards the end of an animation to the step guide: when an attached animator finishes, it runs
 * the controller's afterAnimation hook if one is set at that moment.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final StepGuideController owner;

    public AnimationEndListener(StepGuideController owner) {
        this.owner = owner;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (owner.afterAnimation != null) {
            owner.afterAnimation.run();
        }
    }
}
