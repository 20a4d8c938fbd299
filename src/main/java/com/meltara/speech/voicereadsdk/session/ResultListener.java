package com.meltara.speech.voicereadsdk.session;

/**
 * 朗读结果回调
 */
public interface ResultListener {

    /**
     * 录音或上传失败
     */
    void onSessionError(int errorCode);

    /**
     * 服务端校验朗读未通过
     */
    void onRecognizeError(int errorCode);

    /**
     * 朗读校验通过
     */
    void onReadSuccess();
}
