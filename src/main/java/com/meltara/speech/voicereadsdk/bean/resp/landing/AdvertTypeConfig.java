/*
 * Read-only configuration for an advert's landing experience. It gathers quit dialogs, read plan
 * data, goods info, page config and content, live-page settings, download settings, and several
 * dialog and guide blocks. Two fields share the GlobalQuitDialogConfig type, so a caller picks the
 * plain quit dialog or the one named for after a reward by getter, not by type. Nested blocks are
 * null when the reply omits them, and int settings default to 0. The two nested static classes are
 * reached only through their getters.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import com.meltara.speech.voicereadsdk.bean.DownloadH5Config;
import com.meltara.speech.voicereadsdk.bean.resp.AdvertGoodsInfo;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;

import java.util.List;

public class AdvertTypeConfig {

    /**
     * RedPackageConfig also has a quitDialogConfig of this same type; this one belongs to the
     * landing config, and the two are read separately.
     */
    private GlobalQuitDialogConfig quitDialogConfig;
    /**
     * Its getter reads getGetRewardQuitDialogConfig because the field name already starts with
     * get.
     */
    private GlobalQuitDialogConfig getRewardQuitDialogConfig;
    private ReadPlanData readPlanData;
    private AdvertGoodsInfo goodsInfo;
    private PageConfig pageConfig;
    private PageContent pageContent;
    private String adIntroduce;
    /**
     * This and the other int settings here, such as livePageShowModel, downloadAction and
     * recommendShowTime, have allowed values that this class does not define or check; an absent
     * key gives 0.
     */
    private int goodsListShowType;
    private String goodsListUrl;
    private int livePageShowModel;
    /**
     * 直播地址：直播流，网页直播为网页地址
     */
    private String liveUrl;
    /**
     * Held as one String rather than a list, so any splitting into separate emoji happens wherever
     * it is read.
     */
    private String emojiList;
    private String chetTip;
    private int downloadAction;
    private int recommendShowTime;
    private DownloadH5Config downloadH5Config;
    private ExperienceGuideDTO experienceGuide;
    private ReadTipsDialogConfig readTipsDialogConfig;
    private TaskDialogConfig taskDialogConfig;
    private DuplicatesExcludeQuestion duplicatesExcludeQuestion;

    public GlobalQuitDialogConfig getQuitDialogConfig() {
        return quitDialogConfig;
    }

    public GlobalQuitDialogConfig getGetRewardQuitDialogConfig() {
        return getRewardQuitDialogConfig;
    }

    public ReadPlanData getReadPlanData() {
        return readPlanData;
    }

    public AdvertGoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public PageConfig getPageConfig() {
        return pageConfig;
    }

    public PageContent getPageContent() {
        return pageContent;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    public int getGoodsListShowType() {
        return goodsListShowType;
    }

    public String getGoodsListUrl() {
        return goodsListUrl;
    }

    public int getLivePageShowModel() {
        return livePageShowModel;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getEmojiList() {
        return emojiList;
    }

    public String getChetTip() {
        return chetTip;
    }

    public int getDownloadAction() {
        return downloadAction;
    }

    public int getRecommendShowTime() {
        return recommendShowTime;
    }

    public DownloadH5Config getDownloadH5Config() {
        return downloadH5Config;
    }

    public ExperienceGuideDTO getExperienceGuide() {
        return experienceGuide;
    }

    public ReadTipsDialogConfig getReadTipsDialogConfig() {
        return readTipsDialogConfig;
    }

    public TaskDialogConfig getTaskDialogConfig() {
        return taskDialogConfig;
    }

    public DuplicatesExcludeQuestion getDuplicatesExcludeQuestion() {
        return duplicatesExcludeQuestion;
    }

    /**
     * Experience guide settings: button labels, a sub-button with an int click type and tips, an
     * int guide type and a duration, a failure-animation adjustment in seconds, two requirement
     * lines, two tips and a title picture. Strings read null and ints read 0 when absent.
     */
    public static class ExperienceGuideDTO {

        private String button;
        private String continueButton;
        private String subButton;
        private int subButtonClickType;
        private String subButtonClickTips;
        private int showGuideType;
        private int showGuideDuration;
        private int failureAnimationModifySeconds;
        private String taskRequirement1;
        private String taskRequirement2;
        private String guideTip;
        private String requireTip;
        private String titlePic;

        public String getButton() {
            return button;
        }

        public String getContinueButton() {
            return continueButton;
        }

        public String getSubButton() {
            return subButton;
        }

        public int getSubButtonClickType() {
            return subButtonClickType;
        }

        public String getSubButtonClickTips() {
            return subButtonClickTips;
        }

        public int getShowGuideType() {
            return showGuideType;
        }

        public int getShowGuideDuration() {
            return showGuideDuration;
        }

        public int getFailureAnimationModifySeconds() {
            return failureAnimationModifySeconds;
        }

        public String getTaskRequirement1() {
            return taskRequirement1;
        }

        public String getTaskRequirement2() {
            return taskRequirement2;
        }

        public String getGuideTip() {
            return guideTip;
        }

        public String getRequireTip() {
            return requireTip;
        }

        public String getTitlePic() {
            return titlePic;
        }
    }

    /**
     * Texts for a read-tips dialog: a button label, the body content and a title picture, each of
     * which is null when absent.
     */
    public static class ReadTipsDialogConfig {

        private String button;
        private String content;
        private String titlePic;

        public String getButton() {
            return button;
        }

        public String getContent() {
            return content;
        }

        public String getTitlePic() {
            return titlePic;
        }
    }
}
