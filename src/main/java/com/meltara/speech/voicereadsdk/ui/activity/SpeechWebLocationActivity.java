/*
 * Landing page for web ads. initViews sets up the WebView with the ad clients and registers a
 * WebView download listener on the ad's download task. It then exposes a JavaScript bridge named
 * android and loads the ad URL. advertDetails and landingPageDetails come from the base class and
 * are read here without checks.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.download.WebViewDownloadListener;
import com.meltara.speech.voicereadsdk.landing.BaseLandingActivity;
import com.meltara.speech.voicereadsdk.web.AdWebChromeClient;
import com.meltara.speech.voicereadsdk.web.AdWebViewClient;
import com.meltara.speech.voicereadsdk.web.JsCallAndroid;
import com.meltara.speech.voicereadsdk.web.WebViewHelper;

/**
 * 网页类广告（类型 1，无素材）的落地页：顶部奖励倒计时与关闭，下方打开广告网页
 */
public class SpeechWebLocationActivity extends BaseLandingActivity {

    public WebView webView;
    public AppDownloadTask downloadTask;
    public WebViewDownloadListener downloadListener;

    @Override
    public int getLayoutId() {
        return R.layout.xlx_voice_activity_web_location;
    }

    @Override
    public void initViews() {
        webView = findViewById(R.id.xlx_voice_web_view);
        WebViewHelper.setup(webView);
        webView.setWebViewClient(new AdWebViewClient(this, null));
        webView.setWebChromeClient(new AdWebChromeClient());

        downloadTask = AppDownloadTask.getOrCreate(this, advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());
        downloadListener = new WebViewDownloadListener(webView, advertDetails.getAdName(), advertDetails.getPackageName());
        downloadTask.addListener(downloadListener);
        webView.addJavascriptInterface(new JsCallAndroid(this, webView, landingPageDetails), "android");
        webView.loadUrl(landingPageDetails.getAdUrl());
    }

    @Override
    public void onDestroy() {
        // The listener is built around the WebView, so it is removed from the task before the
        // WebView is destroyed; otherwise the task would keep reporting into a dead page.
        downloadTask.removeListener(downloadListener);
        webView.destroy();
        super.onDestroy();
    }
}
