/*
 * Runs the task at once when the lifecycle is STARTED or RESUMED. Otherwise a one-shot observer
 * waits for ON_START. If ON_DESTROY comes first, the observer is removed and the task never runs.
 */
package com.meltara.speech.voicereadsdk.component;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 页面处于 STARTED 之后才执行任务（如跳转页面）
 */
public class LifecycleStartedRunHelper {

    public static void runOnStarted(final Lifecycle lifecycle, final Runnable runnable) {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            runnable.run();
            return;
        }
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    // Removed before running, so the task runs once and not again on a later
                    // ON_START.
                    lifecycle.removeObserver(this);
                    runnable.run();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
            }
        });
    }
}
