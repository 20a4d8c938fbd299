package com.meltara.speech.voicereadsdk.util;

import android.app.Activity;
import android.content.SharedPreferences;

import com.meltara.speech.voicereadsdk.audio.AudioPlayerHolder;
import com.meltara.speech.voicereadsdk.component.media.audio.IAudioStrategy;
import com.meltara.speech.voicereadsdk.component.media.video.IVideoPlayer;
import com.meltara.speech.voicereadsdk.component.media.video.VideoPlayerHolder;
import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.network2.EventTracker;

import java.lang.reflect.Method;
import java.util.Stack;

public class AdCloser {

    public static class SingletonHolder {
        public static final AdCloser INSTANCE = new AdCloser();
    }

    public Stack<Activity> activityStack = new Stack<>();

    public void close() {
        // 释放资源
        IVideoPlayer videoPlayer = VideoPlayerHolder.instance;
        if (videoPlayer != null) {
            videoPlayer.release();
            VideoPlayerHolder.instance = null;
        }

        if (AudioPlayerHolder.instance != null) {
            IAudioStrategy audioStrategy = AudioPlayerHolder.instance;
            audioStrategy.release(AdManager.InstanceHolder.INSTANCE.getAppContext());
            AudioPlayerHolder.instance = null;
        }

        // 若集成了屏幕适配框架，则重启该框架，使其重新计算宽高
        boolean hasAutoSize = false;
        try {
            Class.forName("me.jessyan.autosize.AutoSize");
            hasAutoSize = true;
        } catch (ClassNotFoundException e) {
            // ignore
        }
        if (hasAutoSize) {
            try {
                Class<?> autoSizeConfigClass = Class.forName("me.jessyan.autosize.AutoSizeConfig");
                Method getInstanceMethod = autoSizeConfigClass.getMethod("getInstance");
                Object autoSizeConfig = getInstanceMethod.invoke(null);
                Method restartMethod = autoSizeConfigClass.getMethod("restart");
                restartMethod.invoke(autoSizeConfig);
            } catch (Exception e) {
                // ignore
            }
        }

        // 上报统计
        EventTracker.reportEvent("ad_close_monitor");

        // 清空已答过的题目id
        SharedPreferences preferences = SpUtils.getPrefs();
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("duplicates_exclude_question");
        editor.apply();

        // 重置广告展示成功的上报标记
        SharedPreferences preferences1 = SpUtils.getPrefs();
        SharedPreferences.Editor editor1 = preferences1.edit();
        editor1.putBoolean("key_is_upload_ad_show_success", false);
        editor1.apply();

        // 关闭相关的所有Activity页面
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();

        // 回调用户
        VoiceAdListener adListener = AdManager.InstanceHolder.INSTANCE.adListener;
        if (adListener != null) {
            adListener.onAdClose();
        }
    }
}
