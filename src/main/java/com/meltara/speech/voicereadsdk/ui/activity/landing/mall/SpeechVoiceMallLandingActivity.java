/*
 * Goods landing page shown after the goods video ends. It only supplies its layout; everything
 * else comes from GoodsLandingPage.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.mall;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.goods.GoodsLandingPage;

/**
 * 商品视频播完后的商品落地页：商品图、名称、介绍、购买与重播
 */
public class SpeechVoiceMallLandingActivity extends GoodsLandingPage {

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_mall_landing;
    }
}
