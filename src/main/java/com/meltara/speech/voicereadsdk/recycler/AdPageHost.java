package com.meltara.speech.voicereadsdk.recycler;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.meltara.speech.voicereadsdk.util.AdCloser;

/**
 * 广告页面的基类：页面入栈，关闭广告（AdCloser.close）时一并结束
 */
public class AdPageHost extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdCloser.SingletonHolder.INSTANCE.activityStack.push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdCloser.SingletonHolder.INSTANCE.activityStack.remove(this);
    }
}
