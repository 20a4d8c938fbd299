/*
 * Each of the four callbacks does nothing, so a subclass overrides only the ones it cares about.
 */
package com.meltara.speech.voicereadsdk.media;

import com.meltara.speech.voicereadsdk.component.media.IMediaListener;

/**
 * 播放器回调的空实现，按需覆写
 */
public abstract class MediaPlayListener implements IMediaListener {

    @Override
    public void onPlayReady() {
    }

    @Override
    public void onPlayEnd(int errorCode) {
    }

    @Override
    public void onPlayBuffering() {
    }

    @Override
    public void onPositionDiscontinuity(long time) {
    }
}
