/*
 * Reports easily_task_recommend_checked or easily_task_recommend_canceled each time the quit
 * dialog's recommended-task box is ticked or unticked.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.widget.CompoundButton;

import com.meltara.speech.voicereadsdk.network2.EventTracker;

public class RecommendCheckListener implements CompoundButton.OnCheckedChangeListener {

    public RecommendCheckListener(LandingPageFragment fragment) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventTracker.reportEvent(isChecked ?
                "easily_task_recommend_checked" :
                "easily_task_recommend_canceled");
    }
}
