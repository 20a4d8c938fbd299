/*
 * Runs one Android Animator as a step of a ChainRunner sequence. start stores the chain, calls the
 * prepare hook, builds the animator from the subclass, listens to it and starts it. When the
 * animation ends, the step moves the chain on. Pause, resume and cancel go to the live animator,
 * if there is one.
 */
package com.meltara.speech.voicereadsdk.animation;

import android.animation.Animator;

/**
 *
 * 一个专门为Animator派生类设计的实现
 *
 * @see ChainRunner
 */
public abstract class AnimatorStep implements Step, Animator.AnimatorListener {

    public Chain chain;

    public Animator animator;

    public abstract Animator createAnimator();

    @Override
    public void start(Chain chain) {
        this.chain = chain;
        prepare();
        animator = createAnimator();
        animator.addListener(this);
        animator.start();
    }

    public void prepare(){

    }

    @Override
    public void cancel() {
        if (animator != null){
            // Listeners are removed before cancelling because Animator.cancel also ends the
            // animation. Otherwise that would reach onAnimationEnd and start the next step.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void resume() {
        if (animator!=null){
            animator.resume();
        }
    }

    @Override
    public void pause() {
        if (animator!=null){
            animator.pause();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The chain is cast to ChainRunner, so the Chain passed to start must be one;
        // ChainRunner.proceed always passes one.
        animator = null;
        if (chain != null) {
            // 动画结束后继续执行下一个节点
            ((ChainRunner) chain).proceed();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
