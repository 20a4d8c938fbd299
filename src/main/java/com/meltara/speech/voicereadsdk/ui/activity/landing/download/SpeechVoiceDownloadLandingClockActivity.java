/*
 * Download landing page variant whose card is always a ClockCardFragment. It keeps the parent's
 * container setup and arguments.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.download;

import androidx.fragment.app.Fragment;

import com.meltara.speech.voicereadsdk.fragment.ClockCardFragment;

/**
 * 下载类落地页：打卡图片卡片（105/202）
 */
public class SpeechVoiceDownloadLandingClockActivity extends SpeechVoiceDownloadLandingCardActivity {

    @Override
    public Fragment createCard() {
        return new ClockCardFragment();
    }
}
