/*
 * Implements RewardCallback by reporting landing-page events for the task process dialog; each
 * call sends a fixed event name together with the details given at construction.
 */
package com.meltara.speech.voicereadsdk.dialog2;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;

/**
 * Same pattern as ExperienceDialogReporter, but with task process dialog event names.
 */
public class TaskProcessDialogTracker implements RewardCallback {

    /**
     * Used by both callbacks, and the reference is final for the object's lifetime.
     */
    public final LandingPageDetails details;

    public TaskProcessDialogTracker(LandingPageDetails details) {
        this.details = details;
    }

    @Override
    public void pageView() {
        AdvertReportUtils.reportLandingPage("task_process_dialog_page_view", details);
    }

    @Override
    public void pageClick() {
        AdvertReportUtils.reportLandingPage("task_process_dialog_page_click", details);
    }

}
