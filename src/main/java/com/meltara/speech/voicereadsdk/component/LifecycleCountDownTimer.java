/*
 * Counts down remainingTime in one-second ticks tied to a Lifecycle. start and stop set running,
 * and startTimer builds a fresh CountDownTimer. The observer cancels the timer on ON_PAUSE,
 * rebuilds it on ON_RESUME while running, and stops and detaches on ON_DESTROY. finish resets the
 * state before calling showView and onFinish.
 */
package com.meltara.speech.voicereadsdk.component;

import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 跟随页面生命周期的倒计时：页面暂停时暂停，恢复时继续，销毁时停止
 */
public abstract class LifecycleCountDownTimer implements LifecycleEventObserver {

    public final Lifecycle lifecycle;
    /**
     * 剩余毫秒数
     */
    public long remainingTime;
    public boolean running;
    public CountDownTimer timer;

    public LifecycleCountDownTimer(Lifecycle lifecycle, long millis) {
        this.lifecycle = lifecycle;
        this.remainingTime = millis;
        lifecycle.addObserver(this);
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        hideView();
        // Zero or less finishes at once inside start. When the state is STARTED, no timer is built
        // here; ON_RESUME builds it instead, because running is already true and timer is null.
        if (remainingTime <= 0) {
            finish();
        } else if (lifecycle.getCurrentState() != Lifecycle.State.STARTED) {
            // 已暂停（STARTED 仅在暂停后出现）时等恢复再计时
            startTimer();
        }
    }

    public void stop() {
        running = false;
        cancelTimer();
    }

    public void onTick(String second) {
    }

    public void onFinish() {
    }

    public void showView() {
    }

    public void hideView() {
    }

    private void startTimer() {
        cancelTimer();
        // Built from remainingTime, which onTick keeps updated, so after a pause the countdown
        // resumes from the last tick's value.
        timer = new CountDownTimer(remainingTime, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                // Rounds up to whole seconds: 4500 ms left gives (4500 + 999) / 1000 = 5, while
                // exactly 4000 ms gives 4.
                LifecycleCountDownTimer.this.onTick(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void finish() {
        timer = null;
        remainingTime = 0;
        running = false;
        showView();
        onFinish();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            cancelTimer();
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (running && timer == null) {
                startTimer();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stop();
            lifecycle.removeObserver(this);
        }
    }
}
