package com.meltara.speech.voicereadsdk.holder;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.config.AnimationConfig;
import com.meltara.speech.voicereadsdk.controller.ConfigHolder;
import com.meltara.speech.voicereadsdk.controller.EmptyStub;
import com.meltara.speech.voicereadsdk.controller.PageController;

public class SpeechManagers {

    public PageController listener;

    public AnimationConfig store;

    public EmptyStub helper;

    public ConfigHolder tracker;

    /**
     * One AnimationConfig is shared by the PageController and the ConfigHolder.
     */
    public SpeechManagers() {
        store = new AnimationConfig();

        listener = new PageController(store);
        helper = new EmptyStub();
        tracker = new ConfigHolder(store);
    }

    public @NonNull AnimationConfig getStore() {
        // A store recreated here is not the instance the controller and holder were built with.
        if (store == null)
            store = new AnimationConfig();
        return store;
    }
}
