/*
 * Moves from the current screen to the landing screen chosen by LandingActivityResolver, carrying
 * the landing details and the countdown's remaining time. For targets that are not
 * BaseLandingActivity subclasses, the top and bottom layouts first slide apart and fade, and
 * StartActivityAfterSlideListener launches the screen when the slide ends. BaseLandingActivity
 * targets are handed to ActivityTransition instead. pause and resume act only on the slide
 * animator.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation2.ActivityTransition;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.landing.BaseLandingActivity;
import com.meltara.speech.voicereadsdk.common.LandingActivityResolver;
import com.meltara.speech.voicereadsdk.component.LifecycleCountDownTimer;

/**
 * 跳转沉浸式落地页的动画处理
 */
public class LandingPageJumpPresenter extends EmptyStep {
    public AppCompatActivity activity;
    public LandingPageDetails details;
    /**
     * Supplied by the caller; only its remainingTime is read, at start, so the landing screen
     * receives the same close countdown.
     */
    public LifecycleCountDownTimer countDownTimer;
    /**
     * Stays null unless the slide path runs, which is why pause and resume check it.
     */
    public ValueAnimator animator;

    public LandingPageJumpPresenter(AppCompatActivity activity, LandingPageDetails details, LifecycleCountDownTimer lifecycleCountDownTimer) {
        this.countDownTimer = lifecycleCountDownTimer;
        this.activity = activity;
        this.details = details;
    }

    @Override
    public void start(Step.Chain action) {
        Class<?> cls = LandingActivityResolver.resolveAdActivity(details);
        Intent intent = new Intent(this.activity, cls);
        intent.putExtra("extra_landing_page_details", details);
        intent.putExtra("extra_close_count_down",
                countDownTimer.remainingTime);

        // 如果是baseLandingActivity就不动画
        if (!BaseLandingActivity.class.isAssignableFrom(cls)) {
            View topView = activity.findViewById(R.id.xlx_voice_layout_top);
            View bottomView = activity.findViewById(R.id.xlx_voice_layout_bottom);

            // The slide distance is the dp_160 dimension in pixels; SlideFadeUpdateListener moves
            // the top layout up and the bottom layout down by the animated value over 500 ms with
            // acceleration.
            float distance = activity.getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_160);
            animator = ValueAnimator.ofFloat(0, distance);
            animator.setDuration(500L);
            animator.setInterpolator(new AccelerateInterpolator());
            animator.addUpdateListener(new SlideFadeUpdateListener(this, topView, bottomView));
            animator.addListener(new StartActivityAfterSlideListener(this, bottomView, intent));
            animator.start();
        } else {
            ActivityTransition launcher = new ActivityTransition(this.activity, false);
            launcher.intent = intent;
            launcher.startTransition();
        }
    }

    @Override
    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    @Override
    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }
}
