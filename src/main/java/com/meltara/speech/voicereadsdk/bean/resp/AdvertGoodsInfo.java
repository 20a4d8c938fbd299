/*
 * Read-only bean describing the goods an advert shows: display texts and a picture, two button
 * labels, a buy url with an int type, package names with a tip text, and int settings for
 * automatic behaviour and button animation. The int settings are not range-checked here, so any
 * number the reply sends is kept, and absent ones read 0.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

public class AdvertGoodsInfo {

    private String goodsName;
    private String subtitle;
    private String goodsIntroduction;
    private String goodPic;
    private String buyButton;
    private String pageButton;
    private int isAutomatic;
    private int buyUrlType;
    private String buyUrl;
    private List<String> packageNames;
    private String unInstallTips;
    private int buyBtnAnimatorType;

    public String getGoodsName() {
        return goodsName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getGoodsIntroduction() {
        return goodsIntroduction;
    }

    public String getGoodPic() {
        return goodPic;
    }

    public String getBuyButton() {
        return buyButton;
    }

    public String getPageButton() {
        return pageButton;
    }

    public int getIsAutomatic() {
        return isAutomatic;
    }

    public int getBuyUrlType() {
        return buyUrlType;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public String getUnInstallTips() {
        return unInstallTips;
    }

    public int getBuyBtnAnimatorType() {
        return buyBtnAnimatorType;
    }
}
