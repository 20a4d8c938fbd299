/*
 * Keeps one shared player reference; volatile makes a newly set instance visible to other threads.
 */
package com.meltara.speech.voicereadsdk.component.media.video;

/**
 * 当前使用中的视频播放器
 */
public class VideoPlayerHolder {
    public volatile static IVideoPlayer instance;
}
