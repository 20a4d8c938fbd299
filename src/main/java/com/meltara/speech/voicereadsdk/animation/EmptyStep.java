/*
 * Base for steps with no animator to control: pause, resume and cancel do nothing, leaving only
 * start to implement.
 */
package com.meltara.speech.voicereadsdk.animation;

/**
 *
 * 控制方法均为空实现的步骤
 *
 * @see ChainRunner
 */
public abstract class EmptyStep implements Step {
    @Override
    public void cancel() {
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
