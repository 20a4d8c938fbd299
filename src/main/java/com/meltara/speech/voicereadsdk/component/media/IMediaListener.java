/*
 * Callbacks a player sends: ready, buffering, end with an error code, and position jumps.
 */
package com.meltara.speech.voicereadsdk.component.media;

/**
 * 播放器回调
 */
public interface IMediaListener {

    void onPlayReady();

    /**
     * @param errorCode 0 为正常结束，否则为播放器的错误码
     */
    void onPlayEnd(int errorCode);

    void onPlayBuffering();

    void onPositionDiscontinuity(long time);
}
