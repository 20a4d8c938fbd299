/*
 * Base for landing pages. onCreate applies the window style, sets the subclass layout and reads
 * the landing details from the intent. It then places the top fragment below the status bar and
 * builds the enter transition. initViews runs next, and the transition starts only after it
 * returns. Subclasses call openAd, which opens a web page or an app download flow depending on the
 * advert type.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.animation2.ActivityTransition;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.util.LandingPageNavigator;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.util.ScreenUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtils;

/**
 * 沉浸式落地页的基类：读取 "extra_landing_page_details"，顶部 xlx_voice_container_top 放奖励倒计时与关闭按钮
 * （LandingPageFragment），首次创建时上报落地页展示。语音页进入其子类时不做滑出动画。
 */
public abstract class BaseLandingActivity extends AdPageHost {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;
    public LandingPageFragment topFragment;
    /** 从语音页翻转进入：intent 带翻转中心时播放，子类可在 initViews 中设置 pendingEnterState */
    public ActivityTransition enterTransition;

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.applyWindowStyle(this);
        setContentView(getLayoutId());
        // The extra must be present; without it landingPageDetails is null and the next line
        // throws.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();

        ViewUtils.setTopMarginWithStatusBar(findViewById(R.id.xlx_voice_container_top),
                getResources().getDimensionPixelSize(R.dimen.xlx_voice_dp_9));
        topFragment = LandingPageFragment.attachTo(getSupportFragmentManager(), R.id.xlx_voice_container_top, landingPageDetails);
        enterTransition = new ActivityTransition(this, true);
        // The transition exists before initViews and starts after it, so changes made in initViews
        // apply to this entry.
        initViews();
        enterTransition.startTransition();

        // Skipped when the activity is recreated from saved state, so one visit reports the view
        // once.
        if (savedInstanceState == null) {
            ErrorLogger.reportLandingPageView(advertDetails);
        }
    }

    public abstract void initViews();

    /**
     * 打开广告：网页类广告（类型 1）打开其网页，其他下载（或安装、打开）应用
     */
    public void openAd(String source) {
        if (TextUtils.equals(advertDetails.getAdvertType(), "1")) {
            SpeechWebViewActivity.start(this, landingPageDetails.getAdUrl(), landingPageDetails, advertDetails.getAdName());
        } else {
            AppDownloadTask task = AppDownloadTask.getOrCreate(this, advertDetails.getAdId(),
                    advertDetails.getLogId(), advertDetails.getPackageName());
            LandingPageNavigator.jumpLandingPage(this, task, landingPageDetails, source);
        }
    }

    /**
     * Left empty without calling super, so the back key does nothing on this page.
     */
    @Override
    public void onBackPressed() {
        // 由顶部的关闭按钮退出
    }
}
