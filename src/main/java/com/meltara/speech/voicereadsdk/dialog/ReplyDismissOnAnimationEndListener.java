/*
 * Closes the held jump dialog when the animator it listens to ends; Animator.cancel also triggers
 * onAnimationEnd, so canceling closes it too.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ReplyDismissOnAnimationEndListener extends AnimatorListenerAdapter {
    public final WechatJumpDialog dialog;

    public ReplyDismissOnAnimationEndListener(WechatJumpDialog dialog) {this.dialog = dialog;}

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
    }
}
