/*
 * Continues the voice-read intro after the view's drop animation: the container is revealed and
 * faded in, and each child is pulsed in turn, after which FinishAnimatorListener reports the end
 * to VoiceReadController. The new AnimatorSet is stored back in the controller's animator field so
 * the controller's pause and resume act on this running set.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.meltara.speech.voicereadsdk.R;

import java.util.ArrayList;

/**
 * 位移动画结束后显示容器，并依次缩放其子视图
 */
public class ChildPulseListener extends AnimatorListenerAdapter {

    public final VoiceReadController presenter;

    public ChildPulseListener(VoiceReadController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup container = presenter.container;
        container.setVisibility(View.VISIBLE);

        container.setTranslationY(presenter.activity.getResources().getDimension(
                R.dimen.xlx_voice_dp_105)
        );
        AnimatorSet presenterAnimator = new AnimatorSet();
        ArrayList<Animator> presenterAnimatorList = new ArrayList<>();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(container, "alpha", 0f, 1f);
        alphaAnimator.setDuration(500L);
        presenterAnimatorList.add(alphaAnimator);
        // Each child gets its own 1000 ms scale pulse from 1.0 to 1.2 and back; played
        // sequentially after the 500 ms fade, three children take 500 + 3 × 1000 = 3500 ms in
        // total, and an empty container leaves just the fade.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);

            ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.2f, 1.0f);
            animator.setDuration(1000L);
            animator.addUpdateListener(new ScaleUpdateListener(presenter, child));
            presenterAnimatorList.add(animator);
        }
        presenterAnimator.playSequentially(presenterAnimatorList);
        presenterAnimator.addListener(
                new FinishAnimatorListener(presenter));
        presenterAnimator.start();
        presenter.animator = presenterAnimator;

    }
}
