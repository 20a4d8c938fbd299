package com.meltara.speech.voicereadsdk.web;

import android.webkit.WebChromeClient;

/**
 * 落地页网页的 WebChromeClient
 */
public class AdWebChromeClient extends WebChromeClient {
}
