/*
 * Reacts to screen on and screen off broadcasts for a landing activity, but only after its
 * download task reports the app as installed. Screen on restarts the task check when the state is
 * 2 or higher. Screen off in state 3 cancels the pending call, records the time and sends a
 * request keyed by tag id, then drops the state to 2.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.LandingActivity;

import java.util.HashMap;

public class ScreenStateReceiver extends BroadcastReceiver {
    public final LandingActivity activity;

    public ScreenStateReceiver(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.downloadTask.isInstalled()) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_ON)) {
                // The old check call is cancelled first so the restarted check does not run
                // alongside a stale one.
                if (activity.state >= 2) {
                    activity.cancelCall(activity.checkCall);
                    activity.startCheck();
                }
                return;
            }
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_SCREEN_OFF)) {
                // 状态为 3 时取消当前请求，记录熄屏时间并重新发起请求
                if (activity.state == 3) {
                    activity.cancelCall(activity.pendingCall);
                    // elapsedRealtime keeps counting while the device sleeps, so the stored time
                    // stays comparable across screen-off periods.
                    activity.screenOffTime = SystemClock.elapsedRealtime();
                    ApiClient apiClient = ApiClient.ApiClientHolder.instance;
                    String tagId = activity.getTagId();
                    HashMap map = new HashMap<>();
                    map.put("tagId", tagId);
                    // The new call replaces checkCall, and EmptyCallback discards its result; only
                    // sending the request matters here.
                    activity.checkCall = apiClient.service.incrTaskTime(apiClient.buildParams(map));
                    activity.checkCall.enqueue(new EmptyCallback<>());
                    // Dropping to state 2 means a later screen off does nothing more, while the
                    // next screen on restarts the check.
                    activity.state = 2;
                }
            }
        }
    }
}
