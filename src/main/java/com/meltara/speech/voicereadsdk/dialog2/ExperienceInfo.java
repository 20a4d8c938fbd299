package com.meltara.speech.voicereadsdk.dialog2;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * Reports exactly like PageConfig2; it adds no behaviour.
 */
public class ExperienceInfo extends PageConfig2 {

    public ExperienceInfo(LandingPageDetails details) {
        super(details);
    }
}
