/*
 * Download landing page variant whose card is always a WebFragment. It reuses the parent's
 * container setup and arguments.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.download;

import androidx.fragment.app.Fragment;

import com.meltara.speech.voicereadsdk.fragment.WebFragment;

/**
 * 下载类落地页：红包网页卡片（106/203）
 */
public class SpeechVoiceDownloadLandingWebviewActivity extends SpeechVoiceDownloadLandingCardActivity {

    @Override
    public Fragment createCard() {
        return new WebFragment();
    }
}
