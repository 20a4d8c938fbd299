/*
 * When a slide-in animation ends, hands the view back to the landing page to schedule its hiding,
 * passing the start flag through unchanged.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 滑入结束后，停留一会再隐藏
 */
public class SlideInListener extends AnimatorListenerAdapter {

    public final LiveLandingView page;
    public final View view;
    public final boolean start;

    public SlideInListener(LiveLandingView page, View view, boolean start) {
        this.page = page;
        this.view = view;
        this.start = start;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        page.scheduleHide(view, start);
    }
}
