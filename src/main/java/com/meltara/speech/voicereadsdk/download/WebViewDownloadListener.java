/*
 * Turns the download events of an AppDownloadTask into events sent through JsBridge to page script
 * in one WebView. Pause, progress, finish and install each map to a named event, with a JSON or
 * quoted-string payload.
 */
package com.meltara.speech.voicereadsdk.download;

import android.webkit.WebView;

import com.meltara.speech.voicereadsdk.util.JsonUtils;
import com.meltara.speech.voicereadsdk.web.JsBridge;

import java.util.HashMap;
import java.util.Map;

public class WebViewDownloadListener implements AppDownloadTask.DownloadListener{

    public final WebView webView;

    public String appName;
    public String appPackageName;

    public WebViewDownloadListener(WebView webView,String appName,String appPackageName) {
        this.webView = webView;
        this.appName = appName;
        this.appPackageName = appPackageName;
    }

    @Override
    public void onPaused() {
        JsBridge.sendEvent(webView, "download_pause", null);
    }

    @Override
    public void onProgress(int progress) {
        Map<String, Object> map = new HashMap<>();
        map.put("appName",this.appName);
        map.put("appPackageName",this.appPackageName);
        map.put("progress",progress);
        map.put("isFinish",false);
        // Payload for 40 percent: appName, appPackageName, progress 40 and isFinish false.
        // onFinished sends the same shape with 100 and true.
        JsBridge.sendEvent(webView, "download_result",JsonUtils.gson.toJson(map));
    }

    @Override
    public void onInstalled(String packageName) {
        // The name is wrapped in quotes so the payload is a JSON string literal; for example, a.b
        // becomes "a.b".
        JsBridge.sendEvent(webView, "install_result", String.format("\"%s\"", packageName));
    }

    @Override
    public void onFinished() {
        Map<String, Object> map = new HashMap<>();
        map.put("appName",this.appName);
        map.put("appPackageName",this.appPackageName);
        map.put("progress",100);
        map.put("isFinish",true);
        JsBridge.sendEvent(webView, "download_result",JsonUtils.gson.toJson(map));
    }
}
