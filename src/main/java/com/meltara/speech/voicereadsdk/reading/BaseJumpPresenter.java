/*
 * Runs as a chain step that, once the hosting activity's lifecycle allows it, opens the next
 * screen for the landing page details and closes the current one. The target depends on the
 * read-package config: an isShow of 0 uses the ad screen chosen by LandingActivityResolver.
 * Otherwise red-package type 3 selects the slogan-read screen and any other type selects the open
 * screen.
 */
package com.meltara.speech.voicereadsdk.reading;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.meltara.speech.voicereadsdk.animation.EmptyStep;
import com.meltara.speech.voicereadsdk.animation.Step;
import com.meltara.speech.voicereadsdk.common.LandingActivityResolver;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.component.LifecycleStartedRunHelper;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceOpenActivity;
import com.meltara.speech.voicereadsdk.ui.activity.mutual.SpeechVoiceSloganReadActivity;

/**
 * 页面处于启动状态后跳转到下一页面
 */
public abstract class BaseJumpPresenter extends EmptyStep {

    /**
     * Both fields are read only when the deferred runnable finally runs, so reassigning them
     * before then changes the jump.
     */
    public AppCompatActivity activity;
    public LandingPageDetails details;

    public BaseJumpPresenter(AppCompatActivity activity, LandingPageDetails details) {
        this.activity = activity;
        this.details = details;
    }

    @Override
    public void start(Step.Chain action) {
        // 跳转到开端页或者数播页
        LifecycleStartedRunHelper.runOnStarted(activity.getLifecycle(), new Runnable() {
            @Override
            public void run() {
                Class<?> cls;
                if (details.getAdvertDetails().getReadPackageConfig().getIsShow() == 0) {
                    cls = LandingActivityResolver.resolveAdActivity(details);
                } else {
                    if (details.getAdvertDetails().getReadPackageConfig().getRedPackageType() == 3) {
                        cls = SpeechVoiceSloganReadActivity.class;
                    } else {
                        cls = SpeechVoiceOpenActivity.class;
                    }
                }
                Intent intent = new Intent(activity, cls);
                intent.putExtra("extra_landing_page_details", details);
                activity.startActivity(intent);
                // finish() follows startActivity so the new screen replaces this one, and
                // overridePendingTransition(0, 0) suppresses the window animation for the swap;
                // the show event is reported only after the jump has been issued.
                activity.finish();
                activity.overridePendingTransition(0, 0);
                EventTracker.reportEvent("ad_show_success_view");
            }
        });
    }
}
