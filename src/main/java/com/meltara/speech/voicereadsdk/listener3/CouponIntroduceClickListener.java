/*
 * Throttled click handler for the coupon introduce screen. It reports a material_page_click event
 * with the landing page details, then calls launchAction with 0.
 */
package com.meltara.speech.voicereadsdk.listener3;

import android.view.View;

import com.meltara.speech.voicereadsdk.ui.activity.introduce.SpeechVoiceCouponIntroduceActivity;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

public class CouponIntroduceClickListener extends ThrottledClickListener {

    public final SpeechVoiceCouponIntroduceActivity activity;

    public CouponIntroduceClickListener(SpeechVoiceCouponIntroduceActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // 上报 ui 事件
        AdvertReportUtils.reportLandingPageMaterial("material_page_click", activity.landingPageDetails);
        // Runs after the report call returns. The quit dialog listener passes 1 to this same
        // method.
        SpeechVoiceCouponIntroduceActivity.launchAction(activity, 0);
    }
}
