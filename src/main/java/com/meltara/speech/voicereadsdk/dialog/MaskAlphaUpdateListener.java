/*
 * Applies the fade animator's current value as alpha to the mask view, its button and its tip
 * together, so all three fade in from 0 to 1 in step.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.animation.ValueAnimator;

public class MaskAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExperienceGuideDialog dialog;

    public MaskAlphaUpdateListener(ExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float alpha = (float) animator.getAnimatedValue();
        dialog.maskView.setAlpha(alpha);
        dialog.maskButton.setAlpha(alpha);
        dialog.maskTip.setAlpha(alpha);
    }
}
