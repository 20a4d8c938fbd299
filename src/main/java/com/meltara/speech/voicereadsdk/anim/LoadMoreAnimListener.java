/*
 * Clears the bit with value 2 in the load-more layout's flags when the animation ends and leaves
 * every other bit as it was; for example, flags 6 become 4.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceLoadMoreLayout;

public class LoadMoreAnimListener extends AnimatorListenerAdapter {

    public final XlxVoiceLoadMoreLayout layout;

    public LoadMoreAnimListener(XlxVoiceLoadMoreLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 动画结束时清除标志位 2
        layout.flags &= ~2;
        super.onAnimationEnd(animation);
    }
}
