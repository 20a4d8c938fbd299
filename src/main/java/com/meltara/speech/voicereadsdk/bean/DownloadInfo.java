/*
 * Describes one ad's app download: URL, save path, ad, log and tag ids, package and app names, a
 * pause flag and a promotion link. createFromAdvertDetails fills everything except savePath from
 * landing page details.
 */
package com.meltara.speech.voicereadsdk.bean;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

public class DownloadInfo {

    private String url;
    /**
     * The factory does not fill this field; it stays null until setSavePath is called.
     */
    private String savePath;
    private String adId;
    private String logId;
    /**
     * tagId, appName, needDownloadPause and promotionLink have no setters, so only
     * createFromAdvertDetails assigns them.
     */
    private String tagId;
    private String packageName;
    private String appName;
    private boolean needDownloadPause;
    private int promotionLink;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isNeedDownloadPause() {
        return needDownloadPause;
    }

    public int getPromotionLink() {
        return promotionLink;
    }

    /**
     * Reads through details.getAdvertDetails() and then getAdvertTypeData(); a null at either step
     * throws a NullPointerException.
     */
    public static DownloadInfo createFromAdvertDetails(LandingPageDetails details) {
        AdvertDistributeDetails advertDetails = details.getAdvertDetails();
        DownloadInfo info = new DownloadInfo();
        info.url = details.getAdUrl();
        info.adId = advertDetails.getAdId();
        info.logId = advertDetails.getLogId();
        info.tagId = advertDetails.getAdvertTypeData().getTagId();
        info.packageName = advertDetails.getPackageName();
        // appName takes the ad's name from the advert details.
        info.appName = advertDetails.getAdName();
        info.needDownloadPause = details.isNeedDownloadPause();
        info.promotionLink = details.getPromotionLink();
        return info;
    }
}
