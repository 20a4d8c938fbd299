package com.meltara.speech.voicereadsdk.landing;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 打开落地页：启动 intent，不用转场动画；keepCurrent 为 false 时结束当前页
 */
public class LandingLauncher {

    public final AppCompatActivity activity;
    public final boolean keepCurrent;
    public Intent intent;

    public LandingLauncher(AppCompatActivity activity, boolean keepCurrent) {
        this.activity = activity;
        this.keepCurrent = keepCurrent;
    }

    public void launch() {
        activity.startActivity(intent);
        if (!keepCurrent) {
            activity.finish();
        }
        activity.overridePendingTransition(0, 0);
    }
}
