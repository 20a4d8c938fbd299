/*
 * Fires a DOM CustomEvent in the page from native code.
 */
package com.meltara.speech.voicereadsdk.web;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * 向网页发送事件：页面用 window.addEventListener(event, e => e.detail) 接收，detail 为 JSON 数据或 null
 */
public class JsBridge {

    public static void sendEvent(WebView webView, String event, String json) {
        if (webView == null) {
            return;
        }
        // The event name is quoted into a valid JS string, while json is inserted as raw script
        // and must be a valid JS expression.
        String script = "window.dispatchEvent(new CustomEvent(" + JSONObject.quote(event)
                + ", {detail: " + (json == null ? "null" : json) + "}));";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
