/*
 * Reads the voice configuration held by the shared ad manager instance and queries its debug flag
 * only when a configuration has been set.
 */
package com.meltara.speech.voicereadsdk.util;

import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.ad.AdManager;

/**
 * Debug模式日志管理
 */

public class DebugLogger {

    public static void checkDebug(String msg) {
        VoiceConfig voiceConfig = AdManager.InstanceHolder.INSTANCE.config;
        if (voiceConfig != null) {
            voiceConfig.isDebug();
        }
    }
}
