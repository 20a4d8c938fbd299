package com.meltara.speech.voicereadsdk.animation;

/**
 *
 * 控制接口
 *
 * @see ChainRunner
 */
public interface Controllable {
    /**
     * 取消动画
     */
    void cancel();

    void resume();

    void pause();
}
