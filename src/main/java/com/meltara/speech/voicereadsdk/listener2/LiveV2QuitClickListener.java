package com.meltara.speech.voicereadsdk.listener2;

import android.view.View;

import com.meltara.speech.voicereadsdk.common.RewardUtils;
import com.meltara.speech.voicereadsdk.dialog.GlobalQuitDialog;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.util.AdCloser;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.landing.live.SpeechVoiceLiveVideoV2Activity;

public class LiveV2QuitClickListener extends ThrottledClickListener {

    public final SpeechVoiceLiveVideoV2Activity activity;

    public LiveV2QuitClickListener(SpeechVoiceLiveVideoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        EventTracker.reportEvent("live_quit_click");
        if (activity.completed || activity.landingPageDetails.getPageQuitDialogIsShow() == 0) {
            AdCloser.SingletonHolder.INSTANCE.close();
            return;
        }

        GlobalQuitDialog dialog = new GlobalQuitDialog(activity);
        dialog.bindConfig(activity.landingPageDetails.getAdvertTypeConfig().getQuitDialogConfig(), RewardUtils.getPrimaryAdReward(activity.adDetail));
        dialog.show();
    }
}
