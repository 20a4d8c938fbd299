/*
 * General web page for an ad. start() packs the URL, landing page details, title and
 * download-button options into the intent. onCreate builds the title bar, the WebView with ad
 * clients and a JavaScript bridge, and an optional download button. Downloads started by the page
 * and by the button both go through the ad's download task, whose listener is detached before the
 * WebView is destroyed. Back walks the WebView's history before closing the page.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.DownloadInfo;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.download.WebViewDownloadListener;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.util.ScreenUtils;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.web.AdWebChromeClient;
import com.meltara.speech.voicereadsdk.web.AdWebViewClient;
import com.meltara.speech.voicereadsdk.web.JsCallAndroid;
import com.meltara.speech.voicereadsdk.web.WebViewHelper;

/**
 * 网页页面：标题栏、网页与下载按钮。网页里的下载交给广告的下载任务，进度经 JsBridge 发回网页。
 * extra_hint_* 为 true 时隐藏对应的视图；extra_transparent 为透明背景，extra_transparency_status_bar 为沉浸式状态栏。
 */
public class SpeechWebViewActivity extends AdPageHost {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails advertDetails;
    public WebView webView;
    public AppDownloadTask downloadTask;
    public WebViewDownloadListener downloadListener;

    /**
     * The short form passes empty button text with the hide flag set to true, so the download
     * button stays hidden.
     */
    public static void start(Context context, String url, LandingPageDetails details, String title) {
        start(context, url, details, title, "", true);
    }

    public static void start(Context context, String url, LandingPageDetails details, String title,
                             String downBtnText, boolean hintDownBtn) {
        Intent intent = new Intent(context, SpeechWebViewActivity.class);
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_landing_page_details", details);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_down_btn_text", downBtnText);
        intent.putExtra("extra_hint_down_btn", hintDownBtn);
        // Non-Activity callers need FLAG_ACTIVITY_NEW_TASK to start the page.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The style is applied before setContentView, so the layout is inflated under it.
        if (intent.getBooleanExtra("extra_transparency_status_bar", false)) {
            ScreenUtils.applyWindowStyle(this);
        }
        setContentView(R.layout.xlx_voice_activity_web_view);
        landingPageDetails = intent.getParcelableExtra("extra_landing_page_details");
        advertDetails = landingPageDetails.getAdvertDetails();

        View titleBar = findViewById(R.id.xlx_voice_layout_title);
        // The title bar is hidden only when extra_hint_title_view is true. Neither start()
        // overload sets that extra, so those callers always get the bar.
        titleBar.setVisibility(intent.getBooleanExtra("extra_hint_title_view", false) ? View.GONE : View.VISIBLE);
        TextView titleView = findViewById(R.id.xlx_voice_tv_title);
        titleView.setText(intent.getStringExtra("extra_title"));
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(v -> finish());

        webView = findViewById(R.id.xlx_voice_web_view);
        // Both the root layout and the WebView are cleared, because the WebView paints its own
        // background over its parent.
        if (intent.getBooleanExtra("extra_transparent", false)) {
            findViewById(R.id.xlx_voice_layout_web_root).setBackgroundColor(Color.TRANSPARENT);
            webView.setBackgroundColor(Color.TRANSPARENT);
        }
        WebViewHelper.setup(webView);
        webView.setWebViewClient(new AdWebViewClient(this, null));
        webView.setWebChromeClient(new AdWebChromeClient());

        // One task instance serves both the page's downloads and the button, and the listener
        // registered on it here is removed in onDestroy.
        downloadTask = AppDownloadTask.getOrCreate(this, advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());
        downloadListener = new WebViewDownloadListener(webView, advertDetails.getAdName(), advertDetails.getPackageName());
        downloadTask.addListener(downloadListener);
        webView.addJavascriptInterface(new JsCallAndroid(this, webView, landingPageDetails), "android");
        // 网页发起的下载由下载任务完成
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The download info starts from the landing page details, and the URL is then set to
            // the one the page requested, so the task fetches what the page linked to.
            DownloadInfo downloadInfo = DownloadInfo.createFromAdvertDetails(landingPageDetails);
            downloadInfo.setUrl(url);
            downloadTask.handleDownload(downloadInfo, BaseAppInfo.createFromAdvertDetails(advertDetails), "");
        });

        TextView downloadButton = findViewById(R.id.xlx_voice_tv_download);
        String downBtnText = intent.getStringExtra("extra_down_btn_text");
        // The button shows only when the hide flag is false and the text is non-empty. For
        // example, the short start() gives text "" and flag true, so the button is gone on both
        // counts.
        boolean showDownload = !intent.getBooleanExtra("extra_hint_down_btn", false) && !TextUtils.isEmpty(downBtnText);
        downloadButton.setVisibility(showDownload ? View.VISIBLE : View.GONE);
        downloadButton.setText(downBtnText);
        downloadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // An empty source tag is passed here, unlike the app info page, which passes its
                // download-click tag.
                downloadTask.startFromLandingPage(landingPageDetails, "");
            }
        });

        webView.loadUrl(intent.getStringExtra("extra_url"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        downloadTask.removeListener(downloadListener);
        webView.destroy();
        super.onDestroy();
    }
}
