/*
 * Coupon introduction page. It sets up the shared top bar so that an expired reward auto-receives
 * and the exit dialog's continue button claims the coupon. It shows the first sign picture on the
 * coupon image and opens the advert when the coupon is tapped. The tap and the auto-receive both
 * end in launchAction, which differs only in the event name passed to openAd.
 */
package com.meltara.speech.voicereadsdk.ui.activity.introduce;

import android.widget.ImageView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animation2.RedPacketEnterState;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.landing.BaseLandingActivity;
import com.meltara.speech.voicereadsdk.listener3.ActivityCallback;
import com.meltara.speech.voicereadsdk.listener3.CardAutoReceiveCallback;
import com.meltara.speech.voicereadsdk.listener3.CouponDialogClickListener;
import com.meltara.speech.voicereadsdk.listener3.CouponIntroduceClickListener;
import com.meltara.speech.voicereadsdk.util.CommonUtils;

import java.util.List;

/**
 * 优惠券素材的介绍页：顶部奖励倒计时与关闭，点击优惠券（或奖励到时自动领取）打开广告
 */
public class SpeechVoiceCouponIntroduceActivity extends BaseLandingActivity {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_coupon_introduce;
    }

    @Override
    public void initViews() {
        topFragment.materialAd = true;
        // Reward expiry is routed to receiveCard through this callback.
        topFragment.rewardListener = new CardAutoReceiveCallback(this);
        // 退出弹窗点继续：领取优惠券
        topFragment.continueListener = new CouponDialogClickListener(this);
        ImageView coupon = findViewById(R.id.xlx_voice_iv_coupon);
        List<String> pictures = landingPageDetails.getMaterialConfig().getSignPictures();
        // With no sign pictures, the image view keeps its layout default; only the first picture
        // is ever loaded.
        if (!CommonUtils.isEmpty(pictures)) {
            ImageLoader.getInstance().loadImage(this, pictures.get(0), coupon);
        }
        coupon.setOnClickListener(new CouponIntroduceClickListener(this));
        // 翻转进入时红包从优惠券飞到顶部
        enterTransition.pendingEnterState = new ActivityCallback(this, new RedPacketEnterState(this));
    }

    // 自动领取优惠券
    public void receiveCard() {
        // Action 1 maps to the auto-receive event name.
        launchAction(this, 1);
    }

    /**
     * @param action 0 点击优惠券，1 自动领取
     */
    public static void launchAction(SpeechVoiceCouponIntroduceActivity activity, int action) {
        // Any action other than 0 counts as auto-receive, so both 1 and 5 report
        // material_auto_receive.
        activity.openAd(action == 0 ? "material_page_click" : "material_auto_receive");
    }
}
