/*
 * Builds the parameter map for ad event reports and hands it to the shared EventTracker singleton.
 * Every public method funnels into the three-argument reportAdvert. That method records
 * advertType, adds type-specific fields for types "3" and "15", then merges the caller's params so
 * they overwrite same-named keys. If the tracker's current reportDependData has the same ad id,
 * the event is sent directly. Otherwise a ReportDependData for the ad is looked up or created in
 * the tracker's dependDataCache, keyed by ad id, and sent with the event.
 */
package com.meltara.speech.voicereadsdk.util;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.network2.EventTracker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdvertReportUtils {

    /**
     * 上报
     *
     * @param eventType     上报类型
     * @param distributeDetails 业务参数
     */
    public static void reportAdvert(String eventType, AdvertDistributeDetails distributeDetails) {
        // Requires getReadPackageConfig() to be non-null; its redPackageType becomes the only
        // extra param.
        int redPackageType = distributeDetails.getReadPackageConfig().getRedPackageType();
        reportAdvert(eventType, distributeDetails, Collections.<String, Object>singletonMap("redPackageType", redPackageType));
    }

    public static void reportAdvert(String eventType, AdvertDistributeDetails distributeDetails, Map<String, Object> params) {
        HashMap<String, Object> map = new HashMap<>();
        String advertType = distributeDetails.getAdvertType();
        map.put("advertType", advertType);
        // Type "3" maps task flags to clientTaskType by priority: taskType 2 gives 4, else
        // isExperience 1 gives 3, else readNoReward 1 gives 2, otherwise 1. For example, taskType
        // 1, isExperience 0 and readNoReward 1 yield 2.
        if (TextUtils.equals("3", advertType)) {
            AdvertTypeData advertTypeData = distributeDetails.getAdvertTypeData();
            int clientType;
            if (advertTypeData.getTaskType() == 2) {
                clientType = 4;
            } else {
                if (advertTypeData.getIsExperience() == 1) {
                    clientType = 3;
                } else {
                    if (advertTypeData.getReadNoReward() == 1) {
                        clientType = 2;
                    } else {
                        clientType = 1;
                    }
                }
            }
            map.put("clientTaskType", clientType);
        } else if (TextUtils.equals("15", advertType)) {
            // For type "15", isReadPlan and isNew are added only when isReadPlan is 1; any other
            // value adds nothing.
            int isReadPlan = distributeDetails.getAdvertTypeData().getIsReadPlan();
            if (isReadPlan == 1) {
                map.put("isReadPlan", 1);
                map.put("isNew", distributeDetails.getAdvertTypeData().getIsNew());
            }
        }
        // Merged last, so caller params replace any key set above.
        map.putAll(params);

        EventTracker eventTracker = EventTracker.Holder.instance;

        // 与当前上报依赖数据为同一广告时直接上报
        ReportDependData reportDependData = eventTracker.reportDependData;
        if (reportDependData != null && TextUtils.equals(distributeDetails.getAdId(), reportDependData.getAdId())) {
            EventTracker.reportEventWithData(eventType, map);
        } else {
            // A ReportDependData is built only on the first miss for an ad id; later reports for
            // the same id reuse the cached entry.
            ReportDependData mappingData = eventTracker.dependDataCache.get(distributeDetails.getAdId());
            if (mappingData == null) {
                mappingData = ReportDependData.createWithAdvertDetails(distributeDetails);
                eventTracker.dependDataCache.put(distributeDetails.getAdId(), mappingData);
            }

            EventTracker.report(mappingData, eventType, map);
        }
    }

    public static void reportLandingPage(String eventType, LandingPageDetails landingPageDetails) {
        // Landing page reports add no params beyond what reportAdvert derives from the ad details.
        reportAdvert(eventType, landingPageDetails.getAdvertDetails(), Collections.<String, Object>emptyMap());
    }

    public static void reportLandingPageMaterial(String eventType, LandingPageDetails landingPageDetails) {
        // Requires a non-null material config; its id is sent as materialId alongside the derived
        // fields.
        String materialId = landingPageDetails.getMaterialConfig().getId();

        Map<String, Object> params = new HashMap<>();
        params.put("materialId", materialId);

        reportAdvert(eventType, landingPageDetails.getAdvertDetails(), params);
    }
}
