/*
 * Uses BaseJumpPresenter unchanged to jump from the immersive landing page to the next screen
 * chosen from the read-package config.
 */
package com.meltara.speech.voicereadsdk.reading;

import androidx.appcompat.app.AppCompatActivity;

import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

/**
 * 沉浸式落地页的数播状态
 */
public class LandingRedPackageJumper extends BaseJumpPresenter {

    public LandingRedPackageJumper(AppCompatActivity activity, LandingPageDetails details) {
        super(activity, details);
    }
}
