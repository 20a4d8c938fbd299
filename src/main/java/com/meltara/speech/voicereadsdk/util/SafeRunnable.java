/*
 * Runnable base whose run calls execute and discards any Throwable, including Errors, so a failing
 * task ends silently instead of reaching the thread's uncaught-exception handler.
 */
package com.meltara.speech.voicereadsdk.util;

import java.io.IOException;

public abstract class SafeRunnable implements Runnable {

    public abstract void execute() throws IOException;

    @Override
    public void run() {
        try {
            this.execute();
        } catch (Throwable ignored) {
        }
    }
}
