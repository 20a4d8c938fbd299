/*
 * Keeps the task performer now running for a page. When the page returns to the foreground after a
 * pending launch, it asks a completed performer to check its live status.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.common.ActivityHolder;

/**
 * 持有当前执行的任务；页面回到前台时检查拉起过的任务
 */
public class PerformerHolder {

    public interface Callback {
        void onCountdown(EasilyTaskData taskData, int seconds);
    }

    public final ActivityHolder activityHolder;
    public BasePerformer performer;

    public PerformerHolder(Activity activity) {
        activityHolder = new ActivityHolder(activity, true);
    }

    public void onResume() {
        if (activityHolder.pending) {
            // The flag is cleared before the check, so a later resume does not repeat it.
            activityHolder.pending = false;
            if (performer != null && performer.completed) {
                performer.checkLiveStatus();
            }
        }
    }
}
