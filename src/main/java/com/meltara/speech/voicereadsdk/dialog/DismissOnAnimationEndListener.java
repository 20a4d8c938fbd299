/*
 * Closes the held jump dialog when the animator it listens to ends, and Animator.cancel also
 * triggers onAnimationEnd; the jump dialog attaches it to its dot animation.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class DismissOnAnimationEndListener extends AnimatorListenerAdapter {
    public final WechatJumpDialog dialog;

    public DismissOnAnimationEndListener(WechatJumpDialog dialog) {this.dialog = dialog;}

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.dismiss();
    }
}
