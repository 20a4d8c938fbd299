package com.meltara.speech.voicereadsdk.dialog2;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * Reports exactly like ExperienceDialogReporter; the experience dialog reports its own events with {@link #reportConfig}.
 */
public class ExperienceInfo extends ExperienceDialogReporter {

    public final AdvertDistributeDetails reportConfig;

    public ExperienceInfo(LandingPageDetails details) {
        super(details);
        this.reportConfig = details.getAdvertDetails();
    }
}
