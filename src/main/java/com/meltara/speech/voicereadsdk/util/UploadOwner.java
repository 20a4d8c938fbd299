package com.meltara.speech.voicereadsdk.util;

/**
 * 发起已安装应用上报的一方
 */
public interface UploadOwner {
}
