/*
 * Texts and images for a page: ordered guide steps, common phrases, tag items, app icon and name,
 * an introduction, button labels and a tip. The nested DTOs are plain holders filled the same way,
 * through reflection. Any list may be null when the response leaves it out.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import java.util.List;

public class PageContent {

    /**
     * Kept in JSON array order, so index 0 is the first guide step.
     */
    private List<GuideListDTO> guideList;
    private List<String> commonWords;
    private List<AdTagDTO> adTags;
    private String appIcon;
    private String appName;
    private String adIntroduce;
    private String appButton;
    private String cancelButton;
    private String downloadButton;
    private String appTip;

    public List<GuideListDTO> getGuideList() {
        return guideList;
    }

    public List<String> getCommonWords() {
        return commonWords;
    }

    public List<AdTagDTO> getAdTags() {
        return adTags;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdIntroduce() {
        return adIntroduce;
    }

    public String getAppButton() {
        return appButton;
    }

    public String getCancelButton() {
        return cancelButton;
    }

    public String getDownloadButton() {
        return downloadButton;
    }

    public String getAppTip() {
        return appTip;
    }

    /**
     * One guide step's name, body text, tip and button label. All four are strings that stay null
     * when absent.
     */
    public static class GuideListDTO {

        private String stepName;
        private String content;
        private String guideTip;
        private String button;

        public String getStepName() {
            return stepName;
        }

        public String getContent() {
            return content;
        }

        public String getGuideTip() {
            return guideTip;
        }

        public String getButton() {
            return button;
        }
    }

    /**
     * An icon reference paired with its display text; either may be null.
     */
    public static class AdTagDTO {

        private String icon;
        private String text;

        public String getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }
}
