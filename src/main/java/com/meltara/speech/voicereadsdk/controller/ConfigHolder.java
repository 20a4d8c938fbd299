/*
 * Wraps one AnimationConfig in a public field that the constructor sets and callers may later
 * reassign.
 */
package com.meltara.speech.voicereadsdk.controller;

import androidx.annotation.NonNull;

public class ConfigHolder {
    public com.meltara.speech.voicereadsdk.config.AnimationConfig config;

    public ConfigHolder(@NonNull com.meltara.speech.voicereadsdk.config.AnimationConfig config) {
        this.config = config;
    }
}
