/*
 * Hosts a goods advert landing page whose layout comes from subclasses. onCreate pulls the landing
 * details from the intent and derives the advert and goods data from them, then calls initViews to
 * find views and attach the top card fragment, and bindData to report the view and wire the buy
 * button. Buying, either from the button or automatically when the card grants a reward and the
 * goods are marked automatic, uploads app info and then launches the target app or link through
 * IntentLauncher.
 */
package com.meltara.speech.voicereadsdk.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.landing.LandingPageFragment;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.IntentLauncher;
import com.meltara.speech.voicereadsdk.util.ScreenUtils;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.ViewUtils;

public abstract class LandingPageActivity extends AdPageHost {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;
    public AdvertGoodsInfo goodsInfo;
    public LandingPageFragment cardFragment;
    public String backgroundFile;
    public TextView buyButton;

    public abstract int getLayoutId();

    public void bindData() {
        AdvertReportUtils.reportLandingPage("advert_landing_page_view", landingPageDetails);


        buyButton.setText(goodsInfo.getBuyButton());
        buyButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onBuyClick();
            }
        });

        ErrorLogger.reportTagClick(advertDetails.getLogId(), null);
    }

    public void initViews() {
        buyButton = findViewById(R.id.xlx_voice_tv_go_tiktok);

        // The top container is pushed below the status bar plus a fixed dimension before the card
        // fragment is attached into it.
        ViewUtils.setTopMarginWithStatusBar(findViewById(R.id.xlx_voice_container_top),
               getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_9));
        cardFragment = LandingPageFragment.attachTo(getSupportFragmentManager(), R.id.xlx_voice_container_top, landingPageDetails);
        cardFragment.rewardListener = new LandingPageFragment.RewardListener() {
            @Override
            public void onRewardGranted() {
                // Any non-zero isAutomatic value starts the purchase as soon as the reward is
                // granted, without a tap.
                if (goodsInfo.getIsAutomatic() != 0) {
                    onBuyClick();
                }
            }
        };
    }

    public final void onBuyClick() {
        EventTracker.reportEvent("shopping_click");

        BaseAppInfo baseAppInfo = new BaseAppInfo();
        baseAppInfo.setAdId(advertDetails.getAdId());
        baseAppInfo.setLogId(advertDetails.getLogId());
        // This page identifies itself as origin "3" in the uploaded app info.
        baseAppInfo.setFromPage("3");
        ErrorLogger.uploadAppInfo(baseAppInfo);

        IntentLauncher.launchApp(LandingPageActivity.this,
                advertDetails.getLogId(),
                goodsInfo.getBuyUrlType(),
                goodsInfo.getBuyUrl(),
                goodsInfo.getPackageNames(),
                goodsInfo.getUnInstallTips());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.applyWindowStyle(this);
        // The layout must be set before initViews, whose findViewById calls would otherwise return
        // null.
        setContentView(getLayoutId());

        // The extra is required: if it is missing, getAdvertDetails on the next line throws
        // NullPointerException.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();
        goodsInfo = landingPageDetails.getAdvertTypeConfig().getGoodsInfo();
        backgroundFile = getIntent().getStringExtra("EXTRA_BACKGROUND_FILE");

        // Extras are read first because both initViews and bindData use landingPageDetails,
        // advertDetails and goodsInfo.
        initViews();
        bindData();

        // This page-view report goes out only on a fresh start, not when the activity is recreated
        // with saved state, whereas bindData's report runs on every creation.
        if (savedInstanceState == null) {
            ErrorLogger.reportLandingPageView(advertDetails);
        }
    }

    /**
     * Not calling super leaves the back key with no effect on this page.
     */
    @Override
    public void onBackPressed() {
        //不让点退出
    }
}
