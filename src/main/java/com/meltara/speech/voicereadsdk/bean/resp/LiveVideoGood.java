/*
 * Read-only bean for one goods entry in a live view: logo, name, price text, an explanation flag
 * with its tip, a button label, tag strings and a show-price switch.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

public class LiveVideoGood {

    private String logo;
    private String adName;
    private String showPrice;
    private String inExplanationTip;
    private int inExplanation;
    private String button;
    private List<String> tags;
    private boolean isShowPrice;

    public String getLogo() {
        return logo;
    }

    public String getAdName() {
        return adName;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getInExplanationTip() {
        return inExplanationTip;
    }

    public int getInExplanation() {
        return inExplanation;
    }

    public String getButton() {
        return button;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * The getter carries a doubled Is because the field name already begins with is.
     */
    public boolean isIsShowPrice() {
        return isShowPrice;
    }
}
