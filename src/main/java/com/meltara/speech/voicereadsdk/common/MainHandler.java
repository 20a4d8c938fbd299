/*
 * Shares one static Handler bound to the main looper for posting UI work.
 */
package com.meltara.speech.voicereadsdk.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class MainHandler {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
}
