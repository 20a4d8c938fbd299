/*
 * Acts as a one-shot stop callback for the voice image. On its first stop event it removes itself
 * from that image's callback list and dismisses the guide through the GuideController.
 */
package com.meltara.speech.voicereadsdk.guide2;

import com.meltara.speech.voicereadsdk.ui.widget.XlxVoiceCustomVoiceImage;

/**
 * 语音按钮回调：移除自身并关闭引导
 */
public class ImageStopCallback extends XlxVoiceCustomVoiceImage.StopCallback {
    public final GuideController controller;
    public final XlxVoiceCustomVoiceImage voiceImage;

    public ImageStopCallback(
            GuideController controller,
            XlxVoiceCustomVoiceImage voiceImage
    ) {
        this.controller = controller;
        this.voiceImage = voiceImage;
    }

    @Override
    public void onStop() {
        voiceImage.stopCallbacks.remove(this);
        controller.dismiss();
    }
}
