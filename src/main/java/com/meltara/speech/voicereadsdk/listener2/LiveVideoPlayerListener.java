/*
 * Player event handler for the V2 live page that controls the cover image and recovery when
 * playback ends. Buffering posts a ShowCoverRunnable on the activity's handler with an 800 ms
 * delay, while readiness or an end cancels it and hides the cover. The activity's
 * showCoverRunnable field holds the pending runnable, so at most one is queued. Position jumps are
 * added to positionOffset for LiveProgressRunnable, and an end either restarts playback or shows
 * the shared ExitDialog.
 */
package com.meltara.speech.voicereadsdk.listener2;

import android.view.View;

import com.google.android.exoplayer2.PlaybackException;

import com.meltara.speech.voicereadsdk.dialog.ExitDialog;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

public class LiveVideoPlayerListener extends MediaPlayListener {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public LiveVideoPlayerListener(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayReady() {
        // 播放器准备完成
        if (activity.showCoverRunnable != null) {
            activity.handler.removeCallbacks(activity.showCoverRunnable);
            // Clearing the field records that no cover task is pending.
            activity.showCoverRunnable = null;
        }
        activity.coverView.setVisibility(View.GONE);
    }

    @Override
    public void onPlayBuffering() {
        // 播放器卡顿，延迟 800ms 再显示封面图
        if (activity.showCoverRunnable != null) {
            activity.handler.removeCallbacks(activity.showCoverRunnable);
        }
        activity.showCoverRunnable = new ShowCoverRunnable(activity);
        activity.handler.postDelayed(activity.showCoverRunnable, 800);
    }

    @Override
    public void onPositionDiscontinuity(long adPlayTime) {
        // 播放位置出现偏移，调整已播放广告的时长
        activity.positionOffset += adPlayTime;
    }

    @Override
    public void onPlayEnd(int errorCode) {
        // 播放结束、错误
        if (activity.showCoverRunnable != null) {
            activity.handler.removeCallbacks(activity.showCoverRunnable);
            activity.showCoverRunnable = null;
        }

        activity.coverView.setVisibility(View.GONE);
        // A silent retry is only tried for live streams ended by something other than a network
        // connection timeout or failure; those two errors and non-live ends go straight to the
        // exit dialog.
        if (activity.isLive && errorCode != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT && errorCode != PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED) {
            // 弹窗未显示且重试次数未满时直接重试
            if ((activity.exitDialog == null || !activity.exitDialog.isShowing()) && activity.retryCount < 3) {
                activity.startPlay();
            } else {
                // The existing dialog is reused so each activity keeps one instance, and its retry
                // listener is bound again every time.
                activity.exitDialog = activity.exitDialog != null ? activity.exitDialog : ExitDialog.create(activity);
                activity.exitDialog.retryListener = new ExitDialogCallback(activity);
                activity.exitDialog.show();
            }

        } else {
            activity.exitDialog = activity.exitDialog != null ? activity.exitDialog : ExitDialog.create(activity);
            activity.exitDialog.retryListener = new ExitDialogCallback(activity);
            activity.exitDialog.show();
        }

        // A code of 0 is not uploaded; any other code is sent as error type 7 with the ad id.
        if (errorCode != 0) {
            ErrorLogger.uploadError(7, String.format("live url play failure errorCode = %d", errorCode), activity.adDetail.getAdId());
        }
    }
}
