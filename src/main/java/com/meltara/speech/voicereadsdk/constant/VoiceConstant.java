/*
 * Shared static settings; needPlaintext is not final, so any code can change it at runtime.
 */
package com.meltara.speech.voicereadsdk.constant;

public class VoiceConstant {
    /**
     * 请求参数是否以明文发出（调试用），否则加密
     */
    public static boolean needPlaintext = false;
    /**
     * 网络异常（请求未到达服务器）的错误码
     */
    public static final int NET_ERROR_CODE = -1;
}
