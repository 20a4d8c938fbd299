/*
 * Base for running one easy task: subclasses implement openAdvert to launch it and checkLiveStatus
 * to verify it. startIntent launches through the shared ActivityHolder and records a pending
 * launch with its elapsed-realtime timestamp. startCountdown reports each remaining second to the
 * callback, if one is set.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.content.Intent;
import android.os.SystemClock;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.common.ActivityHolder;
import com.meltara.speech.voicereadsdk.common.MainHandler;

/**
 * 一个轻松任务的执行：拉起任务，回到页面后检查任务是否完成
 */
public abstract class BasePerformer {

    public final ActivityHolder holder;

    /**
     * 任务已拉起，回到页面时要检查
     */
    public boolean completed;

    public PerformerHolder.Callback callback;

    public BasePerformer(ActivityHolder holder) {
        this.holder = holder;
    }

    public abstract void openAdvert(int taskStep);

    public abstract void checkLiveStatus();

    public void startIntent(Intent intent) {
        holder.activity.startActivity(intent);
        holder.pending = true;
        holder.timestamp = SystemClock.elapsedRealtime();
    }

    /**
     * 体验时长不足：还需 seconds 秒，每秒倒数，到 0 时再检查任务
     */
    public void startCountdown(EasilyTaskData taskData, int seconds) {
        if (callback != null) {
            callback.onCountdown(taskData, seconds);
        }
        if (seconds > 0) {
            MainHandler.mainHandler.postDelayed(() -> {
                startCountdown(taskData, seconds - 1);
                // The check runs on the tick where seconds was 1, right after 0 is reported, and
                // is skipped if the page is finishing. For example, starting from 3, the callback
                // sees 3, 2, 1 and 0 one second apart, then the check runs.
                if (seconds == 1 && !holder.activity.isFinishing()) {
                    checkLiveStatus();
                }
            }, 1000L);
        }
    }
}
