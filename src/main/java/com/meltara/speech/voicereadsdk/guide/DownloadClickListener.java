/*
 * Handles taps on the landing page's download button. Each onThrottledClick passes the activity's
 * download task and landing page details to LandingPageNavigator.jumpLandingPage, along with a
 * fixed event tag.
 */
package com.meltara.speech.voicereadsdk.guide;

import android.view.View;

import com.meltara.speech.voicereadsdk.util.LandingPageNavigator;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.ui.activity.landing.multiple.SpeechVoiceDuplicatesExcludeQuestionLandingActivity;

/**
 * 落地页下载按钮的点击事件
 */
public class DownloadClickListener extends ThrottledClickListener {
    public final SpeechVoiceDuplicatesExcludeQuestionLandingActivity activity;
    public DownloadClickListener(SpeechVoiceDuplicatesExcludeQuestionLandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // The activity fields are read at click time, so the navigator gets whatever task and
        // details the activity holds then, not those present when the listener was built.
        LandingPageNavigator.jumpLandingPage(activity,
                activity.downloadTask,
                activity.landingPageDetails,
                "landing_download_click");
    }
}
