package com.meltara.speech.voicereadsdk.anim;

import com.meltara.speech.voicereadsdk.animation3.AnimationPlayer;
import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;
import com.meltara.speech.voicereadsdk.config.AnimationConfig;
import com.meltara.speech.voicereadsdk.wrapper.AnimationWrapper;

/**
 * Plays the indicator's selection change with the animation type the config names.
 */
public class PageAnimator {

    public final AnimationWrapper wrapper;

    public PageAnimator(AnimationConfig config, AnimatorCollection.Listener listener) {
        wrapper = new AnimationWrapper(config, listener);
    }

    /**
     * Interactive: seeks to progress (0..1) from the selected to the selecting position; else runs
     * from the last selected to the selected position.
     */
    public void play(boolean interactive, float progress) {
        AnimationPlayer player = wrapper.player;
        player.isInteractiveMode = interactive;
        player.progress = progress;
        player.play();
    }
}
