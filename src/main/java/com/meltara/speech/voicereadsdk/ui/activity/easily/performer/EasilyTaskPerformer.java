/*
 * Wraps one easy-task entry for a list. The constructor picks a performer by the task's advert
 * type and registers itself as that performer's callback. Each countdown that comes back is stored
 * in remainingSeconds, and then the list listener is told to refresh.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.easily.AdvertTaskPerformer;

/**
 * 列表中的一个轻松任务：按任务类型选执行者，任务状态变化时通知列表
 */
public class EasilyTaskPerformer implements PerformerHolder.Callback {

    public interface Listener {
        void onTaskStatusChanged();
    }

    public final EasilyTaskData taskData;
    public final BasePerformer performer;
    public Listener listener;

    /**
     * 还需体验的秒数，0 为无
     */
    public int remainingSeconds;

    public EasilyTaskPerformer(PerformerHolder holder, LoadingDialog loadingDialog, AdvertDistributeDetails advertDetails, EasilyTaskData taskData) {
        this.taskData = taskData;
        // Advert type "15" gets an EasilyTaskHost. Every other type, null included, gets an
        // AdvertTaskPerformer, because TextUtils.equals treats null against "15" as unequal.
        performer = TextUtils.equals(taskData.getAdvertType(), "15")
                ? new EasilyTaskHost(holder.activityHolder, loadingDialog, advertDetails, taskData)
                : new AdvertTaskPerformer(holder.activityHolder.activity, holder.activityHolder, loadingDialog, advertDetails, taskData);
        // Without this link, the performer's countdowns would never reach onCountdown.
        performer.callback = this;
    }

    @Override
    public void onCountdown(EasilyTaskData taskData, int seconds) {
        remainingSeconds = seconds;
        // The listener is optional; with none set, the seconds are still kept.
        if (listener != null) {
            listener.onTaskStatusChanged();
        }
    }
}
