package com.meltara.speech.voicereadsdk.component.media.video;

/**
 * 视频播放
 */
public interface IVideoPlayer {

    long getCurrentPosition();

    long getDuration();

    void release();
}
