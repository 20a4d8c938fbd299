/*
 * Runnable held by a guide step; running it asks the overlay to cut out this view, which does
 * nothing if the view is already cut out.
 */
package com.meltara.speech.voicereadsdk.anim;

import android.view.View;

/**
 * 引导步骤的动作：高亮该步骤的视图
 */
public class HighlightAction implements Runnable {

    public final GuideOverlay overlay;
    public final View view;

    public HighlightAction(GuideOverlay overlay, View view) {
        this.overlay = overlay;
        this.view = view;
    }

    @Override
    public void run() {
        overlay.highlight(view);
    }
}
