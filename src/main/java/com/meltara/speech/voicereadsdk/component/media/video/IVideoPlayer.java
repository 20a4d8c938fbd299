/*
 * Video playback contract, implemented here by ExoVideoPlayer. Set a listener and a TextureView,
 * then play a URL; pause, resume and position queries act on that media until release.
 */
package com.meltara.speech.voicereadsdk.component.media.video;

import android.view.TextureView;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;

/**
 * 视频播放
 */
public interface IVideoPlayer {

    void setMediaListener(IMediaListener listener);

    /**
     * 画面显示在 view 上；view 的父布局为 AspectRatioFrameLayout 时按视频宽高比显示
     */
    void setVideoView(TextureView view);

    void play(String mediaUrl);

    void pause();

    void resume();

    long getCurrentPosition();

    long getDuration();

    void release();
}
