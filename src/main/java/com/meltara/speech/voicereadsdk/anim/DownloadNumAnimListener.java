/*
 * When the animation ends, rewrites the V2 page's download counter text as
 * "x<displayedDownloadNum> ", so it shows whatever value is current when the shrink half finishes.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class DownloadNumAnimListener extends AnimatorListenerAdapter {

    public final LiveVideoV2Page page;

    public DownloadNumAnimListener(LiveVideoV2Page page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        page.downloadNumText.setText(String.format("x%s ", page.displayedDownloadNum));
    }
}
