/*
 * Animates one view back from its current scale and vertical offset to its natural size and
 * position, then shows a second view and fades it in. prepare makes the scaled view visible before
 * the animator is built.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meltara.speech.voicereadsdk.animation.AnimatorStep;

public class ScaleRevealAnimatorStep extends AnimatorStep {

    public final View scaleView;
    public final View revealView;

    public ScaleRevealAnimatorStep(View scaleView, View revealView) {
        this.scaleView = scaleView;
        this.revealView = revealView;
    }

    @Override
    public void prepare() {
        scaleView.setVisibility(View.VISIBLE);
    }

    @Override
    public Animator createAnimator() {
        //恢复原始大小
        Animator scaleXAnimator = ObjectAnimator.ofFloat(scaleView, "scaleX", scaleView.getScaleX(), 1f);
        scaleXAnimator.setDuration(300);
        Animator scaleYAnimator = ObjectAnimator.ofFloat(scaleView, "scaleY", scaleView.getScaleY(), 1f);
        scaleYAnimator.setDuration(300);

        //移回原位
        Animator translateAnimator = ObjectAnimator.ofFloat(scaleView, "translationY", scaleView.getTranslationY(), 0f);
        // Timing: the scale runs from 0 to 300 ms. The move waits 200 ms and runs until 1000 ms.
        // The fade follows the move, from 1000 to 1500 ms.
        translateAnimator.setDuration(800);
        translateAnimator.setStartDelay(200);
        translateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The reveal view becomes visible in the move's end callback, just as the fade
                // that follows the move begins at alpha 0.
                revealView.setVisibility(View.VISIBLE);
            }
        });

        //移动结束后渐显布局
        Animator showGiftAnimator = ObjectAnimator.ofFloat(revealView, "alpha", 0f, 1f);
        showGiftAnimator.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        animatorSet.play(translateAnimator);
        // Only the fade depends on another animator. Scale and move start together, with the move
        // offset only by its own delay.
        animatorSet.play(showGiftAnimator).after(translateAnimator);
        return animatorSet;
    }
}
