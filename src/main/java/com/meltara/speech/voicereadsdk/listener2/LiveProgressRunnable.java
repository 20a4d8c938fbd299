/*
 * Playback tick for the V2 live activity. Each run forwards the player position to an optional
 * progress listener and then, until the reward is earned, writes the seconds left into the reward
 * tips text. When played time reaches the reward duration, it marks the activity completed and
 * asks the server to verify the watch with the ad's log id. LiveCheckCallback handles that reply,
 * and the success tips are shown.
 */
package com.meltara.speech.voicereadsdk.listener2;

import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.util.CommonUtils;
import com.meltara.speech.voicereadsdk.util.ViewUtils;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

import java.util.Collections;

/**
 * @description: 播放计时
 */
public class LiveProgressRunnable implements Runnable {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public LiveProgressRunnable(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A negative position skips the whole tick, including the progress callback.
        if (activity.player.getCurrentPosition() < 0) {
            return;
        }

        if (activity.progressListener != null) {
            activity.progressListener.onProgress(activity.player.getCurrentPosition());
        }

        // After completion only the progress callback keeps firing, and setCompleted runs before
        // the request, so the check is sent once.
        if (activity.completed) {
            return;
        }

        // Played time adds positionOffset, built up by LiveVideoPlayerListener from position
        // jumps, to the current position; for example, offset 20000 plus position 15000 against
        // reward duration 30000 counts as done.
        long adPlayTime = activity.positionOffset + activity.player.getCurrentPosition();
        if (adPlayTime >= activity.rewardDuration) {
            // 达到播放完成时长
            SpeechVoiceLiveVideoV2Activity.setCompleted(activity, true);
            ApiClient apiClient = ApiClient.ApiClientHolder.instance;
            String logId = activity.adDetail.getLogId();
            apiClient.service.checkLiveSuccess(apiClient.buildParams(Collections.singletonMap("logId", logId)))
                    .enqueue(new LiveCheckCallback(activity));

            activity.rewardTipsView.setText(ViewUtils.buildRewardText(activity, activity.landingPageDetails.getRewardTipsConfig().getCountdownSuccessTips()));
        } else {
            String countdownTips = activity.landingPageDetails.getRewardTipsConfig().getCountdownTips();
            // 进度文字
            String duration = CommonUtils.toSecondsCeil(activity.rewardDuration - adPlayTime);
            countdownTips = countdownTips.replace("${duration}", duration);

            activity.rewardTipsView.setText(ViewUtils.buildRewardText(activity, countdownTips));
        }
    }
}
