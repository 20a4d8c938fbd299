/*
 * Acts as a one-shot MotionLayout listener. When a transition completes, it plays the step guide's
 * animation in order: shake the first next arrow, pulse step 1, shake the second arrow, pulse step
 * 2. It then runs afterAnimation and posts its own removal.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.animation.AnimatorSet;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.MultipleLandingActivity;

public class TransitionCompletionListener extends TransitionAdapter {
    public final MultipleLandingActivity activity;

    public TransitionCompletionListener(MultipleLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
        super.onTransitionCompleted(motionLayout, currentId);

        StepGuideController guideController = activity.stepGuideController;

        // 创建 AnimatorSet，按顺序播放动效
        AnimatorSet animatorSet = new AnimatorSet();
        // playSequentially starts each animator after the previous one ends, which takes about 2.6
        // seconds in total: 500 + 800 + 500 + 800 ms.
        animatorSet.playSequentially(
                guideController.createShakeAnimator(R.id.xlx_voice_iv_step_next1),
                guideController.createPulseAnimator(1),
                guideController.createShakeAnimator(R.id.xlx_voice_iv_step_next2),
                guideController.createPulseAnimator(2)
        );

        // The listener is on the whole set, so afterAnimation runs once, after the last pulse.
        animatorSet.addListener(new AnimationEndListener(guideController));
        // 开始动画
        animatorSet.start();

        // 延后移除本监听，只执行一次
        motionLayout.post(new RemoveListenerTask(activity, this));
    }
}
