/*
 * Step guide page that hides the download step through shouldSkipIntro.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

/**
 * 单步体验任务：已安装的应用直接从打开体验开始
 */
public class SpeechVoiceMultiplePrimarySingleActivity extends MultipleLandingActivity {

    @Override
    public boolean shouldSkipIntro() {
        return true;
    }
}
