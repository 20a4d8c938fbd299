package com.meltara.speech.voicereadsdk.coordinates;

import com.meltara.speech.voicereadsdk.config.AnimationConfig;

public class PositionUtils {

    /**
     * Centre of the dot at position along the indicator's axis, from the start of the dots' area.
     */
    public static int getCoordinate(AnimationConfig config, int position) {
        return config.radius + position * (config.radius * 2 + config.padding);
    }
}
