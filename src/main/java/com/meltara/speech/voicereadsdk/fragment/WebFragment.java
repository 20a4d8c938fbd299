/*
 * Shows the material config's page URL in a WebView and ties that WebView to the advert's download
 * task. onCreate reads the landing details from the arguments. onViewCreated configures the
 * WebView, adds a WebViewDownloadListener to the task, exposes a JsCallAndroid object to page
 * scripts and then loads the page. onDestroyView detaches the listener and destroys the WebView.
 * Clicks are ignored and isClicked always returns false.
 */
package com.meltara.speech.voicereadsdk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.download.WebViewDownloadListener;
import com.meltara.speech.voicereadsdk.web.AdWebChromeClient;
import com.meltara.speech.voicereadsdk.web.AdWebViewClient;
import com.meltara.speech.voicereadsdk.web.JsCallAndroid;
import com.meltara.speech.voicereadsdk.web.WebViewHelper;

public class WebFragment extends BaseIntroduceFragment {

    public static final int DEFAULT_MODE = 0;
    public LandingPageDetails landingDetails;

    public AdvertDistributeDetails advertDetails;
    public AppDownloadTask downloadTask;
    public WebView webView;
    public WebViewDownloadListener jsBridge;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xlx_voice_fragment_introduce_interact_webview,
                container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry the landing details under this key; advertDetails is taken from
        // them for the download task below.
        landingDetails = getArguments().getParcelable("extra_landing_page_details");
        advertDetails = landingDetails.getAdvertDetails();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.xlx_voice_web_view);
        // Setup runs before the clients are attached and before loadUrl, so its settings apply to
        // the first load.
        WebViewHelper.setup(webView);

        webView.setWebViewClient(new AdWebViewClient(getContext(), null));
        webView.setWebChromeClient(new AdWebChromeClient());

        downloadTask = AppDownloadTask.getOrCreate(getContext(),
                advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());
        // The listener holds the WebView, the ad name and the package name. Adding it to the task
        // routes the task's events to it.
        jsBridge = new WebViewDownloadListener(webView, advertDetails.getAdName(),
                advertDetails.getPackageName());
        downloadTask.addListener(jsBridge);

        JsCallAndroid calledObj = new JsCallAndroid(getActivity(), webView, landingDetails);
        // The object is registered under the name android before loadUrl, so scripts on the first
        // page can already reach it.
        webView.addJavascriptInterface(calledObj, "android");
        webView.loadUrl(landingDetails.getMaterialConfig().getPageUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before the WebView is destroyed, and the field is nulled so the
        // destroyed view is not used again.
        downloadTask.removeListener(jsBridge);
        webView.destroy();
        webView = null;
    }

    /**
     * Every click type is ignored here.
     */
    @Override
    public void handleClick(int clickType) {
        // 不支持
    }

    /**
     * Always false, because this fragment records no clicks.
     */
    @Override
    public boolean isClicked() {
        return false;
    }
}
