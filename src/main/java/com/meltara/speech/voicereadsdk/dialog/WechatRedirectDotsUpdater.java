/*
 * Builds the jump dialog's text from a fixed prefix plus one dot per unit of the animator's int
 * value, so values 0 through 4 show zero through four dots. The animator must produce Integer
 * values or the cast fails.
 */
package com.meltara.speech.voicereadsdk.dialog;

import android.animation.ValueAnimator;

public class WechatRedirectDotsUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final WechatJumpDialog dialog;

    public WechatRedirectDotsUpdater(WechatJumpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int index = (int) valueAnimator.getAnimatedValue();
        StringBuilder dotsBuilder = new StringBuilder("正在前往微信");
        for (int i = 0; i < index; i++) {
            dotsBuilder.append(".");
        }
        dialog.gotoWechatText.setText(dotsBuilder);
    }
}
