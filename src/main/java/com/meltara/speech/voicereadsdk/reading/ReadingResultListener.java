/*
 * Receives the outcome of the voice session for one reading step. Both error callbacks show a tip
 * chosen from the error code and reset the voice image so the user can try again. Success shows
 * the success tip, stops the image animation, reports the reward check for the advert and advances
 * the chain.
 */
package com.meltara.speech.voicereadsdk.reading;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.common.AdRewardReporter;
import com.meltara.speech.voicereadsdk.util.TipViewStyler;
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

    @Override
    public void onReadSuccess() {
        // The success tip is applied before the chain moves on, so it is already on screen when
        // the following steps start.
        TipViewStyler.applyTip(step.tipView, step.redPackageConfig.getPageTipsConfig(), "tip_success");
        step.voiceImage.stopAnimation();
        AdRewardReporter.reportRewardVerify(step.advertDetails);
        ((ChainRunner) chain).proceed();
    }
}
