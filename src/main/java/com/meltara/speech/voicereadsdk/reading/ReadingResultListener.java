package com.meltara.speech.voicereadsdk.reading;

import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.session.ResultListener;

public class ReadingResultListener implements ResultListener {

    public final ReadingStep step;
    public final Step.Chain chain;

    public ReadingResultListener(ReadingStep readingStep, Step.Chain chain) {
        step = readingStep;
        this.chain = chain;
    }

    @Override
    public void onSessionError(int errorCode) {
        ReadingStep.showErrorTip(step, errorCode);

        step.voiceImage.resetState();
    }

    @Override
    public void onRecognizeError(int errorCode) {
        ReadingStep.showErrorTip(step, errorCode);

        step.voiceImage.resetState();
    }
}
