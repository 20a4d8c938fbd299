/*
 * Material advert introduction page built on the download landing page. It reuses the parent's
 * card container, marks the top bar as material and routes the exit dialog's continue button to
 * the advert. The card fragment is picked by page card mode.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import androidx.fragment.app.Fragment;

import com.meltara.speech.voicereadsdk.fragment.ClockCardFragment;
import com.meltara.speech.voicereadsdk.fragment.PageCardModes;
import com.meltara.speech.voicereadsdk.fragment.WebFragment;
import com.meltara.speech.voicereadsdk.listener3.MediaDialogClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.landing.download.SpeechVoiceDownloadLandingCardActivity;

/**
 * 素材广告的介绍页：顶部奖励倒计时与关闭，下方按卡片模式展示素材卡片
 */
public class SpeechVoiceMediaIntroduceActivity extends SpeechVoiceDownloadLandingCardActivity {

    @Override
    public void initViews() {
        // The parent adds the card first, unless one was already restored.
        super.initViews();
        topFragment.materialAd = true;
        // 退出弹窗点继续：打开广告
        topFragment.continueListener = new MediaDialogClickListener(this);
    }

    @Override
    public Fragment createCard() {
        int cardMode = landingPageDetails.getMaterialConfig().getPageCardMode();
        // Clock mode is tested first, then red envelope; any other mode falls back to the parent's
        // choice between tag card and download card.
        if (PageCardModes.isClockCard(cardMode)) {
            return new ClockCardFragment();
        } else if (PageCardModes.isRedEnvelopeCard(cardMode)) {
            return new WebFragment();
        }
        return super.createCard();
    }

    /**
     * 卡片的按钮点击（网页类广告）：打开广告
     *
     * @param fromDialog 是否来自确认弹窗
     */
    public void onDownloadClick(boolean fromDialog) {
        // fromDialog does not change the outcome: both paths report material_page_click.
        openAd("material_page_click");
    }
}
