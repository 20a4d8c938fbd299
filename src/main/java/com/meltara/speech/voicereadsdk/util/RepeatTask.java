/*
 * Runs one step of a RepeatHandler loop and, if the handler is still running afterwards, posts a
 * fresh copy of itself one interval later.
 */
package com.meltara.speech.voicereadsdk.util;

public class RepeatTask implements Runnable {
    
    public final RepeatHandler owner;
    public final Runnable task;
    
    public RepeatTask(RepeatHandler owner, Runnable taskProxy) {
        this.owner = owner;
        task = taskProxy;
    }
    
    @Override
    public void run() {
        // A step that is dequeued after stop() does nothing except clear pendingTask.
        if (!owner.running.get()) {
            owner.pendingTask = null;
            return;
        }
        task.run();
        // Checked again so that a task which calls stop() itself ends the loop.
        if (!owner.running.get()) {
            return;
        }
        owner.pendingTask = new RepeatTask(owner, task);
        owner.postDelayed(owner.pendingTask, owner.intervalMillis);
    }
    
}
