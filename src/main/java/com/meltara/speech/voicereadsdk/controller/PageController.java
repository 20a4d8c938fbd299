/*
 * Builds a PageHelper from the given AnimationConfig at construction and keeps both. The animator
 * and listener fields start null and must be assigned by callers.
 */
package com.meltara.speech.voicereadsdk.controller;

import androidx.annotation.NonNull;

public class PageController {
    public com.meltara.speech.voicereadsdk.config.AnimationConfig config;

    public com.meltara.speech.voicereadsdk.page.PageHelper pageHelper;

    public com.meltara.speech.voicereadsdk.anim.PageAnimator animator;

    public Listener listener;

    public PageController(@NonNull com.meltara.speech.voicereadsdk.config.AnimationConfig config) {
        this.config = config;
        this.pageHelper = new com.meltara.speech.voicereadsdk.page.PageHelper(config);
    }


    /**
     * Callback that receives one int result.
     */
    public interface Listener {
        void onResult(int result);
    }
}
