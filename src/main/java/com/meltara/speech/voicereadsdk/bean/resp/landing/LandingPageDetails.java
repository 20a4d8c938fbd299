/*
 * Holds the landing page response: the ad details, several nested configuration beans, page-level
 * flags and numbers, and one AdvertAppInfo. A JSON mapper fills most fields by reflection, since
 * only advertDetails and easyTaskConfig have setters. Absent fields stay 0, false or null. To pass
 * between components, the whole object is turned into a single JSON string in writeToParcel and
 * rebuilt from that string in CREATOR. Everything nested travels inside that one string.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.util.JsonUtils;

import java.util.List;

public class LandingPageDetails implements Parcelable {

    private AdvertDistributeDetails advertDetails;
    private AdvertTypeConfig advertTypeConfig;
    private MaterialConfig materialConfig;
    private RewardTipsConfig rewardTipsConfig;
    private EasilyTaskConfig easyTaskConfig;
    private int pageQuitDialogIsShow;
    private float rewardWaitSecond;
    private String adUrl;
    private int downloadMethod;
    private int promotionLink;
    private boolean needDownloadPause;
    private AdvertAppInfo advertAppInfo;

    public AdvertDistributeDetails getAdvertDetails() {
        return advertDetails;
    }

    /**
     * This is one of only two setters, so parsed ad details can be swapped. Because the parcel
     * JSON is built from the current fields, the replacement survives parcelling.
     */
    public void setAdvertDetails(AdvertDistributeDetails advertDetails) {
        this.advertDetails = advertDetails;
    }

    public AdvertTypeConfig getAdvertTypeConfig() {
        return advertTypeConfig;
    }

    public MaterialConfig getMaterialConfig() {
        return materialConfig;
    }

    public RewardTipsConfig getRewardTipsConfig() {
        return rewardTipsConfig;
    }

    public EasilyTaskConfig getEasyTaskConfig() {
        return easyTaskConfig;
    }

    public void setEasyTaskConfig(EasilyTaskConfig easyTaskConfig) {
        this.easyTaskConfig = easyTaskConfig;
    }

    public int getPageQuitDialogIsShow() {
        return pageQuitDialogIsShow;
    }

    public float getRewardWaitSecond() {
        return rewardWaitSecond;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public int getDownloadMethod() {
        return downloadMethod;
    }

    public int getPromotionLink() {
        return promotionLink;
    }

    public boolean isNeedDownloadPause() {
        return needDownloadPause;
    }

    public AdvertAppInfo getAdvertAppInfo() {
        return advertAppInfo;
    }

    /**
     * Returns 0 because the parcel carries only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as its JSON, the form the server sends, so nested beans need no parcel code of their own.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JsonUtils.gson.toJson(this));
    }

    /**
     * Reads back the one string that writeToParcel wrote and parses it into a new object. Reading
     * and writing must stay one string in the same order, or the two sides stop matching.
     */
    public static final Creator<LandingPageDetails> CREATOR = new Creator<LandingPageDetails>() {
        @Override
        public LandingPageDetails createFromParcel(Parcel in) {
            return JsonUtils.fromJson(in.readString(), LandingPageDetails.class);
        }

        @Override
        public LandingPageDetails[] newArray(int size) {
            return new LandingPageDetails[size];
        }
    };

    /**
     * Page material settings, mostly int codes plus lists of strings. Each list is null when the
     * JSON omits it, so callers must check before use.
     */
    public static class MaterialConfig {

        private String id;
        private int hasMaterial;
        private int materialType;
        private int pageCardMode;
        private List<String> signPictures;
        private String overPicTips;
        private String pageIntroduce;
        private List<String> buttons;
        private int buttonEffects;
        private List<String> pageTags;
        private String pageUrl;
        private int cardModeAutoReceive;

        public String getId() {
            return id;
        }

        public int getHasMaterial() {
            return hasMaterial;
        }

        public int getMaterialType() {
            return materialType;
        }

        public int getPageCardMode() {
            return pageCardMode;
        }

        public List<String> getSignPictures() {
            return signPictures;
        }

        public String getOverPicTips() {
            return overPicTips;
        }

        public String getPageIntroduce() {
            return pageIntroduce;
        }

        public List<String> getButtons() {
            return buttons;
        }

        public int getButtonEffects() {
            return buttonEffects;
        }

        public List<String> getPageTags() {
            return pageTags;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public int getCardModeAutoReceive() {
            return cardModeAutoReceive;
        }
    }

    /**
     * A single public flag with no accessors. The JSON mapper reads and writes it like the private
     * fields.
     */
    public static class AdvertAppInfo {

        public boolean hasAdvertAppInfo;
    }
}
