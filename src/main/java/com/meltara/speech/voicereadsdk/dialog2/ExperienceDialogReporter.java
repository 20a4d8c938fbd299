/*
 * Implements RewardCallback by sending one landing page report per dialog view or click. The
 * method picks the event name, and the stored details go with each report.
 */
package com.meltara.speech.voicereadsdk.dialog2;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;

/**
 * Reports experience dialog view and click events, tagged with the landing page details.
 */
public class ExperienceDialogReporter implements RewardCallback {

    /**
     * Public and mutable, so the details sent by later reports can be replaced after construction.
     */
    public LandingPageDetails details;

    public ExperienceDialogReporter(LandingPageDetails details) {
        this.details = details;
    }

    @Override
    public void pageView() {
        AdvertReportUtils.reportLandingPage("experience_dialog_page_view", details);
    }

    @Override
    public void pageClick() {
        AdvertReportUtils.reportLandingPage("experience_dialog_page_click", details);
    }

}
