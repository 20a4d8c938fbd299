/*
 * Holds one record of an ad view: the int codes ad_type, scene and ad_platform, plus ecpm and
 * ad_id as strings. The constructor sets all five at once, each can later be replaced through its
 * setter, and the getters return the values unchanged.
 */
package com.xq.qyad.bean.task;

public class CAdLookedBean {

    private int ad_type;
    private int scene;
    private int ad_platform;  //广告平台
    private String isNeedDo =  "true";
    private String ad_id;
    private String ecpm;
    /**
     * The argument order differs from the field order: type is stored as ad_type, and the last
     * argument onlyID is stored as ad_id.
     */
    public CAdLookedBean(int type, int scene,int ad_platform,String ecpm,String onlyID){
        this.ad_type = type;
        this.scene = scene;
        this.ad_platform = ad_platform;
        this.ecpm = ecpm;
        this.ad_id = onlyID;
    }

    public String getAd_id() {
        return ad_id;
    }

    public int getAd_platform() {
        return ad_platform;
    }

    public int getAd_type() {
        return ad_type;
    }

    public String getEcpm() {
        return ecpm;
    }

    public int getScene() {
        return scene;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAd_platform(int ad_platform) {
        this.ad_platform = ad_platform;
    }

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }
}
