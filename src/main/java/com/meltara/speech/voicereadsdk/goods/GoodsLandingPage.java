/*
 * Fills in the goods landing screen on top of LandingPageActivity: initViews extends the base
 * setup with the icon, subtitle, introduction, optional background image and a replay control, and
 * bindData adds the goods text and picture after the base binding. Replay returns the card
 * fragment's state to the caller as result code 658 and closes the page.
 */
package com.meltara.speech.voicereadsdk.goods;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.util.ScreenUtils;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.ui.widget.XzVoiceRoundImageView;

public abstract class GoodsLandingPage extends LandingPageActivity {

    public TextView subtitleView;
    public TextView introduceView;
    public XzVoiceRoundImageView adIconView;
    public TextView replayView;

    @Override
    public void bindData() {
        // The base call reports the page view and wires the buy button before the goods fields are
        // filled.
        super.bindData();

        String subtitle = goodsInfo.getSubtitle();
        // With name "Tea" and subtitle "Green" the line reads "Tea / Green"; a null or empty
        // subtitle leaves just "Tea".
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setText(goodsInfo.getGoodsName());
        } else {
            subtitleView.setText(goodsInfo.getGoodsName() + " / " + subtitle);
        }
        introduceView.setText(goodsInfo.getGoodsIntroduction());

        buyButton.setText(goodsInfo.getBuyButton());

        String goodPic = goodsInfo.getGoodPic();
        ImageLoader.getInstance().loadImage(this, goodPic, adIconView);

        replayView.setText(goodsInfo.getPageButton());
    }

    @Override
    public void initViews() {
        // The base initViews must run first, since it assigns buyButton and cardFragment, which
        // bindData and the replay handler use.
        super.initViews();
        ScreenUtils.applyWindowStyle(this);
        adIconView = findViewById(R.id.xlx_voice_iv_ad_icon);
        subtitleView = findViewById(R.id.xlx_voice_tv_subtitle);
        introduceView = findViewById(R.id.xlx_voice_tv_introduce);

        ImageView backgroundView = findViewById(R.id.xlx_voice_iv_bg);
        ImageView bgImage = findViewById(R.id.xlx_voice_tv_go_tiktok_bg);
        // The last frame of the video the page was opened from.
        if (backgroundFile != null) {
            backgroundView.setImageBitmap(BitmapFactory.decodeFile(backgroundFile));
        }
        replayView = findViewById(R.id.xlx_voice_tv_replay);
        replayView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                Intent intent = new Intent();
                // The fragment writes its state into the result intent, which the caller receives
                // with code 658 once finish runs.
                cardFragment.saveStateToIntent(intent);
                EventTracker.reportEvent("shopping_replay");
                setResult(658, intent);
                finish();
            }
        });
    }
}
