/*
 * Gives an overlay group its animation end view and starts its enter animation. When enterAnimator
 * is still null, it defers the start by posting RedPacketEnterStartTask to the group. It does the
 * same steps as RedPacketEndViewTask but takes the group directly.
 */
package com.meltara.speech.voicereadsdk.animation2;

import android.view.View;

import com.meltara.speech.voicereadsdk.anim.RedPacketEnterStartTask;
import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

public class RedPacketEndViewRunnable implements Runnable {
    public final XlxVoiceRedPacketEnterViewGroup group;
    public final View endView;

    public RedPacketEndViewRunnable(XlxVoiceRedPacketEnterViewGroup group, View view) {
        this.group = group;
        this.endView = view;
    }

    @Override
    public void run() {
        this.group.setAnimationEndView(endView);
        //尚未准备好时通过post延后启动
        if (this.group.enterAnimator != null) {
            this.group.startEnterAnimation();
        } else {
            this.group.post(new RedPacketEnterStartTask(this.group));
        }
    }
}
