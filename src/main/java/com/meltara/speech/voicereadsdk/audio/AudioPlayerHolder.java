/*
 * Lazily creates one shared ExoAudioStrategy using double-checked locking on the volatile instance
 * field. It initializes the strategy once, with the application context, and later calls return
 * the same object whatever context they pass.
 */
package com.meltara.speech.voicereadsdk.audio;

import android.content.Context;

import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerHolder;

public class AudioPlayerHolder {
    public volatile static IAudioStrategy instance;
    public volatile static IAudioStrategy defaultStrategy;

    public static IAudioStrategy getInstance(Context appCtx) {
        if (instance == null) {
            synchronized (VideoPlayerHolder.class) {
                if (instance == null) {
                    instance = new ExoAudioStrategy();
                    // Passing the application context keeps the shared player from holding on to
                    // an activity or another short-lived context.
                    instance.init(appCtx.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
