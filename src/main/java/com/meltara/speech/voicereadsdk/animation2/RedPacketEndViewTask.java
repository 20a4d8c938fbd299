/*
 * Runs after EnterAnimationListener's 500 ms delay. The end view is set first, then the enter
 * animation starts at once if enterAnimator exists. Otherwise RedPacketEnterStartTask is posted to
 * the overlay, so the start happens on a later pass of its message queue.
 */
package com.meltara.speech.voicereadsdk.animation2;

import android.view.View;

import com.meltara.speech.voicereadsdk.anim.RedPacketEnterStartTask;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

/**
 * 设置红包动画的终点View并启动红包入场动画
 */
public class RedPacketEndViewTask implements Runnable {

    public final RedPacketEnterState holder;
    public final View endView;

    public RedPacketEndViewTask(RedPacketEnterState holder, View endView) {
        this.holder = holder;
        this.endView = endView;
    }

    @Override
    public void run() {
        //设置终点View后启动动画，尚未准备好时通过post延后启动
        XlxVoiceRedPacketEnterViewGroup redPacketView = holder.redPacketView;
        redPacketView.setAnimationEndView(endView);
        if (redPacketView.enterAnimator != null) {
            redPacketView.startEnterAnimation();
        } else {
            redPacketView.post(new RedPacketEnterStartTask(redPacketView));
        }
    }
}
