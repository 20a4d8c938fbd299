/*
 * Shared by every runner of one sequence: a cancel flag that proceed checks, and a free attribute
 * map.
 */
package com.meltara.speech.voicereadsdk.animation;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 动画状态
 *
 * @see ChainRunner
 */
public class ChainState {

    public final Map<String, Object> attributes = new HashMap<>();

    /**
     * 是否被取消
     */
    public boolean cancelled;

}
