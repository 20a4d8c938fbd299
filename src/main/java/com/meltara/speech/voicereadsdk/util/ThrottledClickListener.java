package com.meltara.speech.voicereadsdk.util;

import android.os.SystemClock;
import android.view.View;

/**
 *  两次点击间隔超过800毫秒才响应
 **/
public abstract class ThrottledClickListener implements View.OnClickListener {

    public long lastClickTime;

    public abstract void onThrottledClick(View v);

    @Override
    public void onClick(View v) {
        if (SystemClock.elapsedRealtime() - lastClickTime > 800) {
            onThrottledClick(v);
            lastClickTime = SystemClock.elapsedRealtime();
        }
    }
}
