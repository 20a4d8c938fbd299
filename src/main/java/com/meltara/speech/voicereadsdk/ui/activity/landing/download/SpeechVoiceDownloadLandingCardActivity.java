/*
 * Download landing page that puts one card fragment, chosen by createCard, into the card container
 * and passes it the landing details as arguments. Subclasses override createCard to swap the card
 * type.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.download;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.fragment.DownloadCardFragment;
import com.meltara.speech.voicereadsdk.fragment.PageCardModes;
import com.meltara.speech.voicereadsdk.fragment.TagFragment;
import com.meltara.speech.voicereadsdk.landing.BaseLandingActivity;

/**
 * 下载类落地页：顶部奖励倒计时与关闭，下方下载卡片（默认卡片，标签卡片 201 用 TagFragment）
 */
public class SpeechVoiceDownloadLandingCardActivity extends BaseLandingActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_download_landing;
    }

    @Override
    public void initViews() {
        // After recreation the fragment manager restores the earlier card, so returning here keeps
        // a second card from stacking in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.xlx_voice_container_card) != null) {
            return;
        }
        Fragment card = createCard();
        Bundle args = new Bundle();
        args.putParcelable("extra_landing_page_details", landingPageDetails);
        card.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.xlx_voice_container_card, card).commit();
    }

    public Fragment createCard() {
        // Tag mode gets TagFragment; every other mode gets the default download card.
        return PageCardModes.isTagCard(landingPageDetails.getMaterialConfig().getPageCardMode())
                ? new TagFragment() : new DownloadCardFragment();
    }
}
