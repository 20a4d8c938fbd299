package com.meltara.speech.voicereadsdk.util;

import java.io.IOException;

public abstract class SafeRunnable implements Runnable {

    public abstract void execute2() throws IOException;

    @Override
    public void run() {
        try {
            this.execute2();
        } catch (Throwable ignored) {
        }
    }
}
