/*
 * Carries the exit dialog's settings: a show flag, title, body, exit label, a list of button
 * labels, a title picture, and two boolean-and-string pairs for first-step and second-step guide
 * audio. The fields are private and have no setters, so they are filled only by reflection, such
 * as a JSON mapper. Any field the response leaves out stays false or null.
 */
package com.meltara.speech.voicereadsdk.bean.resp.landing;

import java.util.List;

public class GlobalQuitDialogConfig {

    private boolean show;
    private String title;
    private String content;
    private String exitButton;
    /**
     * Null when the response has no button array, so check it before indexing.
     */
    private List<String> button;
    private String titlePic;
    private boolean useServiceGuideFirstStepAudio;
    private String firstStepGuideAudio;
    private boolean useServiceGuideSecondStepAudio;
    private String secondStepGuideAudio;

    public boolean isShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExitButton() {
        return exitButton;
    }

    public List<String> getButton() {
        return button;
    }

    public String getTitlePic() {
        return titlePic;
    }

    public boolean isUseServiceGuideFirstStepAudio() {
        return useServiceGuideFirstStepAudio;
    }

    public String getFirstStepGuideAudio() {
        return firstStepGuideAudio;
    }

    public boolean isUseServiceGuideSecondStepAudio() {
        return useServiceGuideSecondStepAudio;
    }

    public String getSecondStepGuideAudio() {
        return secondStepGuideAudio;
    }
}
