/*
 * Throttled click handler for the goods button of the H5 live page. It picks one of two ways to
 * show the goods list from the landing page's advert type config, and both ways start a new
 * activity carrying the landing page details.
 */
package com.meltara.speech.voicereadsdk.listener2;

import android.content.Intent;
import android.view.View;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveMallListActivity;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoH5Activity;

public class LiveGoodsClickListener extends ThrottledClickListener {

    public final SpeechVoiceLiveVideoH5Activity activity;

    public LiveGoodsClickListener(SpeechVoiceLiveVideoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // A goods list show type of 2 opens the configured goods URL in a transparent web page;
        // every other value goes to the native mall list.
        if (2 == activity.landingPageDetails.getAdvertTypeConfig().getGoodsListShowType()) {
            // 以透明网页展示商品列表
            Intent intent = new Intent(activity, SpeechWebViewActivity.class);
            intent.putExtra("extra_url", activity.landingPageDetails.getAdvertTypeConfig().getGoodsListUrl());
            intent.putExtra("extra_landing_page_details", activity.landingPageDetails);
            // Empty button text and title are sent together with the boolean flags below, and the
            // web view activity reads them under these exact keys.
            intent.putExtra("extra_down_btn_text", "");
            intent.putExtra("extra_title", "");
            intent.putExtra("extra_hint_down_btn", true);
            intent.putExtra("extra_hint_title_view", true);
            intent.putExtra("extra_transparent", true);
            intent.putExtra("extra_transparency_status_bar", true);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, SpeechVoiceLiveMallListActivity.class);
            intent.putExtra("extra_landing_page_details", activity.landingPageDetails);
            // Only the native list gets the activity's liveVideoAccessory, passed as its goods
            // data.
            intent.putExtra("extra_goods_data", activity.liveVideoAccessory);
            activity.startActivity(intent);

            // Called right after startActivity so the slide-from-bottom animation applies to this
            // transition.
            activity.overridePendingTransition(R.anim.xlx_voice_slide_in_bottom, R.anim.xlx_voice_slide_out_bottom);
        }
    }
}
