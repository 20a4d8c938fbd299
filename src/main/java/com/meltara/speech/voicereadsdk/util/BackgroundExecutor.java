/*
 * Holds one process-wide single-thread executor, so tasks submitted to it run one at a time in the
 * order they were submitted.
 */
package com.meltara.speech.voicereadsdk.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor
{
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static class Holder
    {
        public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    }
}
