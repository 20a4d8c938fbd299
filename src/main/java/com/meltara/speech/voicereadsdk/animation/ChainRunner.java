/*
 * Runs a list of steps in order. proceed starts the step at index and hands it a new runner at
 * index + 1; the step calls proceed on that runner when it is done. All runners of one sequence
 * share one ChainState and one ChainHead. A cancel through any of them therefore stops later
 * steps, and control calls are routed through dispatch to the current step.
 */
package com.meltara.speech.voicereadsdk.animation;

import android.webkit.ValueCallback;

import java.util.List;

/**
 * 动画链表执行器
 *
 * 从头开始依次执行，每一步执行的时候都持有下一步的引用。
 */
public class ChainRunner implements Step.Chain {

    /**
     * 记录当前正在执行的节点
     */
    public static class ChainHead {
        public ChainRunner runner;
    }

    public List<Step> steps;

    public int index;

    public ChainHead head;

    public ChainState state;

    public ChainRunner(List<Step> steps) {
        this(steps, 0, new ChainState(), new ChainHead());
    }

    public ChainRunner() {
        index = 0;
        state = new ChainState();
        head = new ChainHead();
    }

    public ChainRunner(List<Step> steps, int index, ChainState state, ChainHead head) {
        this.index = index;
        this.steps = steps;
        this.head = head;
        this.state = state;
    }

    /**
     * 继续执行链表中的节点
     */
    public void proceed() {
        // 已取消则不再执行
        if (state.cancelled){
            return;
        }
        if (index < steps.size()) {
            Step step = steps.get(index);
            Step.Chain chain = new ChainRunner(steps, index + 1, state, head);
            // This is set before start. A step that finishes synchronously calls proceed on the
            // next runner inside start, and that newer runner must be the one left in head.
            head.runner =this;
            step.start(chain);
        }
    }

    public final void dispatch(ValueCallback<Controllable> callback){
        // 找到当前运行的动画
        Controllable any = head.runner;
        if (any == null) {
            return;
        }
        // 获取真正执行的对象
        if (any == this) {
            if (index >= steps.size()) {
                return;
            }
            any = steps.get(this.index);
        }
        callback.onReceiveValue(any);
    }

    @Override
    public void cancel() {
        state.cancelled = true;
        dispatch(new ValueCallback<Controllable>() {
            @Override
            public void onReceiveValue(Controllable controllable) {
                controllable.cancel();
            }
        });
    }

    @Override
    public void resume() {
        dispatch(new ValueCallback<Controllable>() {
            @Override
            public void onReceiveValue(Controllable controllable) {
                controllable.resume();
            }
        });
    }

    @Override
    public void pause() {
        dispatch(new ValueCallback<Controllable>() {
            @Override
            public void onReceiveValue(Controllable controllable) {
                controllable.pause();
            }
        });
    }
}
