/*
 * Read-only description of one distributed advert: ids for tracking and logging, the promoted
 * package, name and icon, a type string with its type data, label texts, a config block and a
 * slot. Only trackId can be set, and ReportDependData.createWithAdvertDetails reads it along with
 * adId.
 */
package com.meltara.speech.voicereadsdk.bean.resp.distribute;

import com.meltara.speech.voicereadsdk.bean.AdSlot;

import java.util.List;

public class AdvertDistributeDetails {

    private String adId;
    private String logId;
    private String openLogId;
    /**
     * Instances made by EasilyTaskData.transformToAdvertDetails have no trackId, adNameSuffix,
     * advertLabelText, readPackageConfig or adSlot, so these read null until set.
     */
    private String trackId;
    private String packageName;
    private String adName;
    private String adNameSuffix;
    private String iconUrl;
    private String advertType;
    private AdvertTypeData advertTypeData;
    private List<String> advertLabelText;
    private RedPackageConfig readPackageConfig;
    private AdSlot adSlot;

    public String getAdId() {
        return adId;
    }

    public String getLogId() {
        return logId;
    }

    public String getOpenLogId() {
        return openLogId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdNameSuffix() {
        return adNameSuffix;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getAdvertType() {
        return advertType;
    }

    public AdvertTypeData getAdvertTypeData() {
        return advertTypeData;
    }

    public List<String> getAdvertLabelText() {
        return advertLabelText;
    }

    public RedPackageConfig getReadPackageConfig() {
        return readPackageConfig;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }
}
