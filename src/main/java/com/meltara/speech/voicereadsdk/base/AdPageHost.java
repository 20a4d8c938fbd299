/*
 * Base page that stays registered with AdCloser for as long as it lives.
 */
package com.meltara.speech.voicereadsdk.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meltara.speech.voicereadsdk.util.AdCloser;

/**
 * 广告页面的基类：页面登记到 AdCloser，关闭广告时一并关闭
 */
public abstract class AdPageHost extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after super.onCreate, so the page is listed before a subclass's own onCreate code
        // runs.
        AdCloser.SingletonHolder.INSTANCE.activityStack.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removed only here, so a page that is never destroyed stays in the stack.
        AdCloser.SingletonHolder.INSTANCE.activityStack.remove(this);
    }
}
