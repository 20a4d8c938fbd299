package com.meltara.speech.voicereadsdk.controller;

import androidx.annotation.NonNull;

public class ConfigHolder {
    public com.meltara.speech.voicereadsdk.config.ControllerConfig config;

    public ConfigHolder(@NonNull com.meltara.speech.voicereadsdk.config.ControllerConfig config) {
        this.config = config;
    }
}
