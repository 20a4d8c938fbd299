/*
 * Request bean that names an advert by ad id and log id, plus the page it came from. The factory
 * copies the two ids from advert details and leaves fromPage null until setFromPage is called.
 */
package com.meltara.speech.voicereadsdk.bean.req;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;

public class BaseAppInfo {

    private String adId;
    private String logId;
    private String fromPage;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public static BaseAppInfo createFromAdvertDetails(AdvertDistributeDetails details) {
        BaseAppInfo info = new BaseAppInfo();
        info.adId = details.getAdId();
        info.logId = details.getLogId();
        return info;
    }
}
