/*
 * Four texts for a microphone permission prompt: a title, a tip, a button label and a cancel
 * label, fixed once built.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

public class MicPermission {

    private String title;
    private String tip;
    private String btn;
    private String cancelBtn;

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public String getBtn() {
        return btn;
    }

    public String getCancelBtn() {
        return cancelBtn;
    }

    public MicPermission(String title, String tip, String btn, String cancelBtn) {
        this.title = title;
        this.tip = tip;
        this.btn = btn;
        this.cancelBtn = cancelBtn;
    }
}
