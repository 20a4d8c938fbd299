/*
 * Four callbacks: show, close, an error with its code, and reward verification with track id, log
 * id and reward name.
 */
package com.meltara.speech.voicereadsdk.entrance;

/**
 * 媒体（宿主）接收广告回调
 */
public interface VoiceAdListener {
    void onAdShow();

    void onAdClose();

    void onAdError(int code);

    void onRewardVerify(String trackId, String logId, String rewardName);
}
