/*
 * Builds the mask button's jumping text by appending one dot per unit of the animated integer to
 * 跳转中, so the 0-to-4 animator cycles from no dots to four; e.g. a value of 2 gives 跳转中..
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.animation.ValueAnimator;

public class GuideDotsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExperienceGuideDialog dialog;

    public GuideDotsUpdateListener(ExperienceGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int dots = (int) animator.getAnimatedValue();
        StringBuilder buttonText = new StringBuilder("跳转中");
        for (int i = 0; i < dots; i++) {
            buttonText.append(".");
        }
        dialog.maskButton.setText(buttonText);
    }
}
