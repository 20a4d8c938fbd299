package com.meltara.speech.voicereadsdk.ui.activity.landing.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.common.AdRewardReporter;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.listener2.LiveQuitClickListener;
import com.meltara.speech.voicereadsdk.listener2.LiveVideoCountDownTimer;
import com.meltara.speech.voicereadsdk.login.LiveVideoRequest;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.web.WebViewHelper;

import java.util.Collections;

/**
 * 网页直播落地页：网页中看直播，看满时长后校验发奖，倒计时结束后可退出，商品按钮打开商品列表
 */
public class SpeechVoiceLiveVideoH5Activity extends AdPageHost {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails adDetail;
    public LiveVideoAccessory liveVideoAccessory;
    public boolean completed;
    public View quitIconView, quitTextView;
    public WebView webView;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_live_video_h5);
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        adDetail = landingPageDetails.getAdvertDetails();
        webView = findViewById(R.id.xlx_voice_web_view);
        WebViewHelper.setup(webView);
        webView.loadUrl(landingPageDetails.getAdvertTypeConfig().getLiveUrl());
        quitIconView = findViewById(R.id.xlx_voice_iv_quit);
        quitTextView = findViewById(R.id.xlx_voice_tv_quit);
        LiveQuitClickListener quitClickListener = new LiveQuitClickListener(this);
        quitIconView.setOnClickListener(quitClickListener);
        quitTextView.setOnClickListener(quitClickListener);
        new LiveVideoCountDownTimer(this, getLifecycle(), getIntent().getLongExtra("extra_close_count_down", 0)).start();

        new LiveVideoRequest().requestAccessory(adDetail.getAdId(), adDetail.getLogId(), adDetail.getAdvertType(),
                new ApiCallback<LiveVideoAccessory>() {
                    @Override
                    public void onSuccess(LiveVideoAccessory result) {
                        liveVideoAccessory = result;
                    }
                });
        handler.postDelayed(this::checkLive, (long) (landingPageDetails.getRewardWaitSecond() * 1000));
    }

    /**
     * 看满时长：由服务端校验后发奖
     */
    public void checkLive() {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        apiClient.service.checkLiveSuccess(apiClient.buildParams(Collections.singletonMap("logId", adDetail.getLogId())))
                .enqueue(new ApiCallback<LiveCheckResult>() {
                    @Override
                    public void onSuccess(LiveCheckResult result) {
                        if (result.isResult()) {
                            completed = true;
                            AdRewardReporter.reportRewardVerify(adDetail);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        webView.destroy();
    }
}
