/*
 * Reacts to mall-video player events for SpeechVoiceTiktokMallIntroduceActivity: it reports
 * playback readiness, accumulates position jumps into the activity's offset, and on end either
 * shows a load-failure toast or reports completion and hands control back to the activity.
 */
package com.meltara.speech.voicereadsdk.goods;

import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.media.MediaPlayListener;
import com.meltara.speech.voicereadsdk.ui.activity.landing.mall.SpeechVoiceTiktokMallIntroduceActivity;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

public class MallPlayListener extends MediaPlayListener {

    public final SpeechVoiceTiktokMallIntroduceActivity activity;

    public MallPlayListener(SpeechVoiceTiktokMallIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayReady() {
        ErrorLogger.reportPlayEvent(activity.advertDetails.getLogId(), 0);
    }

    @Override
    public void onPositionDiscontinuity(long time) {
        // PlaybackProgressTask adds this running sum to the player position before updating the
        // progress view.
        activity.positionOffset += time;
    }

    @Override
    public void onPlayEnd(int type) {
        if (type != 0) {
            ToastUtils.showToast("视频加载失败",false);
        } else {
            // completeReported is shared with PlaybackProgressTask, so event 4 goes out once
            // whichever notices the end first; handlePlayComplete still runs every time.
            if (!activity.completeReported) {
                SpeechVoiceTiktokMallIntroduceActivity.setCompleteReported(activity, true);
                ErrorLogger.reportPlayEvent(activity.advertDetails.getLogId(), 4);
            }
            SpeechVoiceTiktokMallIntroduceActivity.handlePlayComplete(activity);
        }
    }
}
