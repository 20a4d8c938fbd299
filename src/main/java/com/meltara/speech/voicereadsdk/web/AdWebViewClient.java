/*
 * Keeps http and https links inside the WebView by returning false, which lets it load them. Any
 * other scheme becomes an ACTION_VIEW intent for an outside app and is reported as handled. Only
 * the WebResourceRequest overload is overridden, so the check applies where WebView calls that
 * overload.
 */
package com.meltara.speech.voicereadsdk.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页内跳转：http(s) 在当前页打开，其他协议（应用 scheme、应用市场）交给系统打开；
 * 页面加载完成时回调 pageFinished（可为空）
 */
public class AdWebViewClient extends WebViewClient {

    public final Context context;
    public final Runnable pageFinished;

    /**
     * pageFinished may be null; it runs once for each finished page load.
     */
    public AdWebViewClient(Context context, Runnable pageFinished) {
        this.context = context;
        this.pageFinished = pageFinished;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK allows starting from a context that may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // 没有能打开该链接的应用
        }
        // Returns true even when no app could open the link, so the WebView never tries to load a
        // scheme it can't handle.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageFinished != null) {
            pageFinished.run();
        }
    }
}
