/*
 * Adapts an IAudioStrategy to the fragment's VoiceControl interface, forwarding mute, pause and
 * replay directly, with pause returning the strategy's own result.
 */
package com.meltara.speech.voicereadsdk.landing;

import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;

/**
 * 将 VoicePlayer 实现的控制功能包装到固定接口返回
 */
public class VoicePlayerControl implements LandingPageFragment.VoiceControl {

    public final IAudioStrategy playerControl;

    public VoicePlayerControl(IAudioStrategy playerControl) {
        this.playerControl = playerControl;
    }

    @Override
    public void setMuted(boolean mute) {
        playerControl.setDeviceMuted(mute);
    }

    @Override
    public boolean pause() {
        return playerControl.pause();
    }

    @Override
    public void replay() {
        playerControl.replay();
    }
}
