/*
 * Response bean for one easy task that turns itself into an advert description or a landing page
 * by serialising to JSON and parsing that JSON into the target type. Only taskStatus has a setter.
 * packageName and iconUrl have no getters but still reach the converted beans through the JSON.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.util.JsonUtils;

public class EasilyTaskData {

    private String adId;
    private String logId;
    private String openLogId;
    private String adUrl;
    private boolean urlScheme;
    private int taskStatus;
    private String advertType;
    private String adName;
    private String iconUrl;
    private String packageName;
    private AdvertTypeData advertTypeData;

    public String getAdId() {
        return adId;
    }

    public String getLogId() {
        return logId;
    }

    public String getOpenLogId() {
        return openLogId;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public boolean isUrlScheme() {
        return urlScheme;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getAdvertType() {
        return advertType;
    }

    public String getAdName() {
        return adName;
    }

    public AdvertTypeData getAdvertTypeData() {
        return advertTypeData;
    }

    /**
     * The task as an advert: the fields of the same name are copied through a JSON round trip.
     */
    public AdvertDistributeDetails transformToAdvertDetails() {
        // Shared names carry over, such as adId, logId, packageName and advertTypeData. adUrl,
        // urlScheme and taskStatus have no counterpart and are dropped, while trackId, adSlot and
        // the other advert-only fields come back null.
        return JsonUtils.fromJson(JsonUtils.gson.toJson(this), AdvertDistributeDetails.class);
    }

    /**
     * A landing page opening the task's ad url, with the task as its advert.
     */
    public LandingPageDetails transformToLandingPage() {
        // The landing page is parsed from its own JSON string and its advert from a second one, so
        // both are built from text and do not share this task's objects.
        LandingPageDetails details = JsonUtils.fromJson(JsonUtils.gson.toJson(this), LandingPageDetails.class);
        details.setAdvertDetails(transformToAdvertDetails());
        return details;
    }
}
