/*
 * Animator listener that calls finishEnter on its view group when the entry animation ends.
 * RedPacketEnterStartTask calls the same method directly when there is no target.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceRedPacketEnterViewGroup;

public class RedPacketEnterEndListener extends AnimatorListenerAdapter {

    public final XlxVoiceRedPacketEnterViewGroup viewGroup;

    public RedPacketEnterEndListener(XlxVoiceRedPacketEnterViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        viewGroup.finishEnter();
    }
}
