/*
 * Entry page that reads the landing details from its intent and runs a chain whose only step is a
 * LandingRedPackageJumper built from them. The chain is cancelled when the page is destroyed.
 */
package com.meltara.speech.voicereadsdk.ui.activity.enter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.animation.ChainRunner;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.reading.LandingRedPackageJumper;

import java.util.Collections;

/**
 * 广告入口页：按红包配置跳转到开红包页、朗读页或落地页
 */
public class SpeechVoiceEnterSloganActivity extends AdPageHost {

    public ChainRunner chainRunner;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The details go to the jumper as read, with no check here for an absent extra.
        LandingPageDetails details = getIntent().getParcelableExtra("extra_landing_page_details");
        // A singleton list gives the runner exactly one step, and proceed starts it.
        chainRunner = new ChainRunner(Collections.<Step>singletonList(new LandingRedPackageJumper(this, details)));
        chainRunner.proceed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The runner is cancelled after the base teardown, as the page's last step.
        chainRunner.cancel();
    }
}
