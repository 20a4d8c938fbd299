/*
 * Runs a task repeatedly on the main thread at a fixed interval; the running flag and pendingTask
 * are shared with RepeatTask, which reschedules itself after each run.
 */
package com.meltara.speech.voicereadsdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class RepeatHandler extends Handler {
    
    public Runnable pendingTask;
    public AtomicBoolean running = new AtomicBoolean(false);
    public long intervalMillis;
    
    public RepeatHandler() {
        this(200L);
    }
    
    public RepeatHandler(long millis) {
        super(Looper.getMainLooper());
        intervalMillis = millis;
    }
    
    public void stop() {
        running.set(false);
        if (pendingTask != null) {
            removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }
    
    /**
     * Starting again cancels any earlier loop first, and the first run comes one interval after
     * start, 200 ms with the default constructor.
     */
    public void start(Runnable task) {
        if (running.get()) {
            stop();
        }
        running.set(true);
        pendingTask = new RepeatTask(this, task);
        postDelayed(pendingTask, intervalMillis);
    }
    
}
