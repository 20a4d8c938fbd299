package com.meltara.speech.voicereadsdk.animation;

/**
 *
 * 动画步骤
 *
 * @see ChainRunner
 */
public interface Step extends Controllable {

    /**
     * 开始动作
     */
    void start(Step.Chain chain);

    /**
     * 执行序列化
     *
     * 将动作的执行转换为序列化，例如执行A动做，执行完以后继续执行B动作，
     * 依次执行C、D动做。
     *
     * 每个动作的类型可能不同，有的是ValueAnimator类型（属性动画），有的
     * 是ObjectAnimator类型（对象动画）。每种动画有不同的动画执行完的回调
     * 方法。如果采用非序列化，则会出现嵌套回调，以此类推，将是动作组合越
     * 复杂，回调嵌套越深，维护成本越来越高。
     *
     * 采用链表结构将节点相连，每个节点持有下一个节点的引用，上一个节点
     * 执行完动作，调用{@link ChainRunner#proceed()}开始执行下一个节点的动作，
     * 每个节点控制执行自己的动作，框架层面不关心节点具体是什么动作。
     *
     */
    interface Chain extends Controllable {

    }
}
