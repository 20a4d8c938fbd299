package com.meltara.speech.voicereadsdk.constant;

public class SDKConstant {
    /**
     * SDK 版本号，随 User-Agent 和行为上报发出
     */
    public static final String SDK_VERSION_NAME = "1.0.0";
}
