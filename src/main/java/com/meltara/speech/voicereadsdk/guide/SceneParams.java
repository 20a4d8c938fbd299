/*
 * Plain mutable holder that pairs a Context with a VoiceViewHolder; it has no behavior of its own.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.content.Context;

/**
 * 场景参数：上下文与卡片 View 集合
 */
public class SceneParams {

    public Context context;

    public VoiceViewHolder views;

    public SceneParams(Context context, VoiceViewHolder views) {
        this.context = context;
        this.views = views;
    }
}
