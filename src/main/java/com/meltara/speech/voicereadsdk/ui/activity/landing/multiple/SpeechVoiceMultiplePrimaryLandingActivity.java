package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

/**
 * 任务类广告（advertType 3）的多步骤落地页
 */
public class SpeechVoiceMultiplePrimaryLandingActivity extends MultipleLandingActivity {
}
