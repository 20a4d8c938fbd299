/*
 * Runnable that begins the red packet entry. With a null target it finishes at once through
 * finishEnter and skips the animation; otherwise it starts the enter animation.
 */
package com.meltara.speech.voicereadsdk.anim;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

public class RedPacketEnterStartTask implements Runnable {

    public final XlxVoiceRedPacketEnterViewGroup viewGroup;

    public RedPacketEnterStartTask(XlxVoiceRedPacketEnterViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void run() {
        if (viewGroup.target == null) {
            viewGroup.finishEnter();
        } else {
            viewGroup.startEnterAnimation();
        }
    }
}
