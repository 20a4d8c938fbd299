/*
 * Audio player contract with init and release taking a Context and a listener that is set and
 * cleared per instance. The URL is either given first through setMediaUrl and then played with
 * play(), or passed straight to play(String). pause returns a boolean.
 */
package com.meltara.speech.voicereadsdk.component.media.audio;

import android.content.Context;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;

/**
 * 音频播放
 */
public interface IAudioStrategy {

    boolean canPlay();

    void clearMediaListener(IMediaListener listener);

    String getCurrentPlayUrl();

    long getCurrentPosition();

    long getDuration();

    void init(Context context);

    boolean isPlaying();

    boolean pause();

    void play();

    void play(String mediaUrl);

    void release(Context context);

    void replay();

    void setDeviceMuted(boolean mute);

    void setMediaListener(IMediaListener listener);

    void setMediaUrl(String mediaUrl);

    void setRepeatMode(int repeatMode);

    void stop();
}
