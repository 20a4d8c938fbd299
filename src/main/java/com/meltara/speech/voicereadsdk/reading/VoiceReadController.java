/*
 * Plays the intro audio once while animating the intro view and its container, and advances the
 * step chain only after both the audio and the animation sequence have ended, or after a 20-second
 * timeout. The finished flag counts completions: the first arrival sets it and the second
 * proceeds. ChildPulseListener runs the container animation after the drop and replaces animator
 * with it.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;
import com.meltara.speech.voicereadsdk.util.DimensionUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 数播开端页文案播放
 */
public class VoiceReadController implements Step {

    public Activity activity;
    public String audioUrl;
    public View view;
    public ViewGroup container;
    /**
     * Acts as a two-arrival gate; it is reset to false after proceeding so a later start counts
     * from zero again.
     */
    public AtomicBoolean finished = new AtomicBoolean(false);
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable timeoutRunnable;
    public Animator animator;
    public IAudioStrategy audioStrategy;
    public Step.Chain chain;

    // 播放结束后尝试进入下一步
    public MediaPlayListener listener = new MediaPlayListener() {

        @Override
        public void onPlayEnd(int errorCode) {
            finishPlayback();
        }
    };

    public VoiceReadController(Activity activity, View view, ViewGroup container, IAudioStrategy audioStrategy, String audioUrl) {
        this.audioStrategy = audioStrategy;
        this.activity = activity;
        this.audioUrl = audioUrl;
        this.view = view;
        this.container = container;
    }

    @Override
    public void start(Step.Chain action) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1f);
        // Views on API levels above N start enlarged at 1.2; lower levels keep their current
        // scale.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            view.setScaleX(1.2f);
            view.setScaleY(1.2f);
        }
        chain = action;
        // 回调处理
        audioStrategy.setMediaListener(listener);
        scheduleTimeout();
        audioStrategy.setRepeatMode(0);
        audioStrategy.play(audioUrl);

        float baseY = view.getTranslationY();
        animator = ObjectAnimator.ofFloat(view, "translationY",
                baseY, baseY + DimensionUtils.dpToPx(60.0F));

        animator.setDuration(500L);
        animator.setInterpolator(new BounceInterpolator());
        animator.addListener(new ChildPulseListener(this));
        animator.start();
    }

    @Override
    public void cancel() {
        audioStrategy.clearMediaListener(listener);
        audioStrategy.stop();
        handler.removeCallbacks(timeoutRunnable);
    }

    // 第二次调用（播放结束与动画结束都到达）或超时后才进入下一步
    public final void finishPlayback() {
        // getAndSet returns the previous value: the first caller sees false and only marks the
        // flag, and the second sees true and proceeds. For example, audio ending at 3 s and the
        // animation at 3.5 s advance the chain at 3.5 s.
        if (finished.getAndSet(true)) {
            audioStrategy.clearMediaListener(listener);
            handler.removeCallbacks(timeoutRunnable);
            ((ChainRunner)chain).proceed();
            finished.set(false);
        }
    }

    private void onAutoPlayTimeout() {
        // Setting the flag first makes the following call proceed at once, whether or not the
        // audio or animation has finished.
        finished.set(true);
        finishPlayback();
    }

    public final void scheduleTimeout() {
        // Posts only when no timeout is pending, so repeated pauses keep the first deadline rather
        // than extending it.
        if (timeoutRunnable == null) {
            // 20秒后触发
            timeoutRunnable = () -> {
               onAutoPlayTimeout();
            };
            handler.postDelayed(timeoutRunnable, 20 * 1000L);
        }
    }

    @Override
    public void resume() {
        audioStrategy.replay();
        if (animator != null) {
           animator.resume();
        }
        if (timeoutRunnable != null) {
            // Resuming drops the pending timeout and clears the field, so the next pause arms a
            // fresh 20-second one.
            handler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
    }

    @Override
    public void pause() {
        audioStrategy.pause();
        if (animator != null) {
            animator.pause();
        }
        scheduleTimeout();
    }
}
