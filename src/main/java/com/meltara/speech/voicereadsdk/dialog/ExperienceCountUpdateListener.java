/*
 * Feeds each frame of the failure count animation into ExperienceGuideDialog: it stores the
 * animated integer as experiencedSeconds, then redraws the seconds labels, continue-button text
 * and progress from that value.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.animation.ValueAnimator;

public class ExperienceCountUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExperienceGuideDialog dialog;

    public ExperienceCountUpdateListener(ExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        dialog.experiencedSeconds = (int) animation.getAnimatedValue();
        dialog.updateTimes(
                dialog.experienceGuide.getContinueButton(),
                dialog.experiencedSeconds);
    }
}
