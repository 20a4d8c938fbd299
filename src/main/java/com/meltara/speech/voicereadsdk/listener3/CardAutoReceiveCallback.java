/*
 * When the landing page grants a reward, calls the activity's card receive step, but only for
 * advert type "1" with card-mode auto receive set to 1.
 */
package com.meltara.speech.voicereadsdk.listener3;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.landing.LandingPageFragment;
import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;

public class CardAutoReceiveCallback implements LandingPageFragment.RewardListener {

    public final SpeechVoiceCouponIntroduceActivity activity;

    public CardAutoReceiveCallback(SpeechVoiceCouponIntroduceActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRewardGranted() {
        // 广告类型为 1，且配置了卡片模式自动领取
        String type = activity.advertDetails.getAdvertType();
        // TextUtils.equals returns false for a null type, so a missing advert type skips the
        // receive.
        if (TextUtils.equals(type, "1") && activity.landingPageDetails.getMaterialConfig().getCardModeAutoReceive() == 1) {
            // 执行自动领取的操作
            activity.receiveCard();
        }
    }
}
