/*
 * Its single method, download, reports a click on the landing-page material and then goes through
 * LandingPageNavigator with the download task for the ad.
 */
package com.meltara.speech.voicereadsdk.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.LandingPageNavigator;

/**
 * 网页调用的原生方法，以 "android" 注册：android.download() 下载（或安装、打开）广告应用，
 * 进度由 WebViewDownloadListener 经 JsBridge 发回网页
 */
public class JsCallAndroid {

    public final Activity activity;
    public final WebView webView;
    public final LandingPageDetails landingDetails;

    public JsCallAndroid(Activity activity, WebView webView, LandingPageDetails landingDetails) {
        this.activity = activity;
        this.webView = webView;
        this.landingDetails = landingDetails;
    }

    /**
     * JavaScript interface calls arrive on a WebView background thread, so the work is moved to
     * the UI thread.
     */
    @JavascriptInterface
    public void download() {
        activity.runOnUiThread(() -> {
            AdvertReportUtils.reportLandingPageMaterial("material_page_click", landingDetails);
            AdvertDistributeDetails advertDetails = landingDetails.getAdvertDetails();
            // The task comes from AppDownloadTask.getOrCreate using the ad id, log id and package
            // name. landingDetails and its advert details must be non-null, since neither is
            // checked.
            AppDownloadTask task = AppDownloadTask.getOrCreate(activity, advertDetails.getAdId(),
                    advertDetails.getLogId(), advertDetails.getPackageName());
            // Tags the jump as "broadcast_download_click".
            LandingPageNavigator.jumpLandingPage(activity, task, landingDetails, "broadcast_download_click");
        });
    }
}
