/*
 * Config holding one string, btnOpen, with a getter and no setter.
 */
package com.meltara.speech.voicereadsdk.bean;

public class DownloadH5Config {

    private String btnOpen;

    public String getBtnOpen() {
        return btnOpen;
    }
}
