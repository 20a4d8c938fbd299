/*
 * Builds one AnimationConfig and hands that same instance to PageController and ConfigHolder, so
 * both work from one configuration.
 */
package com.meltara.speech.voicereadsdk.holder;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.config.AnimationConfig;
import com.meltara.speech.voicereadsdk.controller.ConfigHolder;
import com.meltara.speech.voicereadsdk.controller.EmptyStub;
import com.meltara.speech.voicereadsdk.controller.PageController;

public class SpeechManagers {

    public PageController pageController;

    public AnimationConfig store;

    public EmptyStub helper;

    public ConfigHolder configHolder;

    public SpeechManagers() {
        store = new AnimationConfig();

        pageController = new PageController(store);
        helper = new EmptyStub();
        configHolder = new ConfigHolder(store);
    }

    public @NonNull AnimationConfig getStore() {
        // Recreates the store if it was cleared, but a store made here is not passed to the
        // controllers built in the constructor.
        if (store == null)
            store = new AnimationConfig();
        return store;
    }
}
