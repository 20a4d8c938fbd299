/*
 * Pulses one view's scale as a step in an animation chain and moves the chain on to its next step
 * only after the pulse ends.
 */
package com.meltara.speech.voicereadsdk.action;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;

public class PulseAnimAction extends EmptyStep {

    public View pulseView;

    public PulseAnimAction(View pulseView) {
        this.pulseView = pulseView;
    }

    @Override
    public void start(Step.Chain chain) {
        // With the cycle interpolator below, the value is 1.0 + 0.1·sin(3πt): it swings between
        // 0.9 and 1.1 and ends at sin(3π) = 0, which is scale 1.0.
        ValueAnimator pulse = ValueAnimator.ofFloat(1.0F, 1.1F);
        pulse.setDuration(800);
        pulse.setInterpolator(new CycleInterpolator(1.5F));

        pulse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float value = ((Float) animator.getAnimatedValue()).floatValue();
                pulseView.setScaleX(value);
                pulseView.setScaleY(value);
            }
        });
        // The chain advances only from onAnimationEnd, so the next step waits the full 800 ms. The
        // cast assumes the chain passed in is a ChainRunner.
        pulse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ChainRunner) chain).proceed();
            }
        });

        pulse.start();
    }

}
