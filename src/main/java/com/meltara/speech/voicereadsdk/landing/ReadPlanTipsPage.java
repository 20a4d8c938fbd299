/*
 * Landing page fragment that, after the base view setup, shows a read-plan task tip as the
 * countdown text when the first read-plan entry is complete.
 */
package com.meltara.speech.voicereadsdk.landing;

import android.view.View;

import com.meltara.speech.voicereadsdk.bean.resp.landing.ReadPlanData;
import com.meltara.speech.voicereadsdk.util.CommonUtils;

public class ReadPlanTipsPage extends LandingPageFragment {
    /**
     * 动画
     */
    public static final int NO_ANIMATION =  0;

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        ReadPlanData readPlanData = landingDetails.getAdvertTypeConfig().getReadPlanData();
        // Null and emptiness are checked first, so get(0) runs only on a non-empty list.
        if (readPlanData != null && !CommonUtils.isEmpty(readPlanData.getReadPlan())
                && readPlanData.getReadPlan().get(0).isComplete()
        ) {
            setCountDownText(landingDetails.getRewardTipsConfig().getTaskTipsForReadPlan());
        }

    }
}
