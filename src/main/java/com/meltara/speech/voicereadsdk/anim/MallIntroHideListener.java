/*
 * When its animation ends, hides the goods name and description of the given mall layout with
 * GONE. That layout's close button on the third introduce panel makes both visible again.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class MallIntroHideListener extends AnimatorListenerAdapter {

    public final VideoMallLayout videoMallView;

    public MallIntroHideListener(VideoMallLayout videoMallView) {
        this.videoMallView = videoMallView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        videoMallView.goodsName.setVisibility(View.GONE);
        videoMallView.goodsDesc.setVisibility(View.GONE);
    }
}
