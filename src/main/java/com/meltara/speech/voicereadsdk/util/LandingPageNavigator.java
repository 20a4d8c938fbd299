/*
 * Chooses where a click on an advert landing page leads, checking in a fixed order: a task already
 * installed, downloading or paused goes straight to the download task; download method 2 uploads
 * app info and then opens the advert URL in a web view; an advert with app info and no download
 * record opens the app introduction screen; anything else starts the task.
 */
package com.meltara.speech.voicereadsdk.util;

import android.content.Context;

import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechVoiceAppInfoActivity;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;

public class LandingPageNavigator {

    public static void jumpLandingPage(Context context, AppDownloadTask task, LandingPageDetails landingPageDetails, String source) {
        if (task.isInstalled() || task.isDownloading() || task.isPaused()) {
            task.startFromLandingPage(landingPageDetails, source);
            return;
        }

        if (landingPageDetails.getDownloadMethod() == 2) {
            ErrorLogger.uploadAppInfo(BaseAppInfo.createFromAdvertDetails(landingPageDetails.getAdvertDetails()));
            SpeechWebViewActivity.start(context, landingPageDetails.getAdUrl(), landingPageDetails, "", "", true);
            return;
        }

        //应用介绍落地页
        if (landingPageDetails.getAdvertAppInfo() != null && landingPageDetails.getAdvertAppInfo().hasAdvertAppInfo && !task.hasDownloadRecord()) {
            // Reached only when the advert app info exists, its hasAdvertAppInfo flag is set and
            // the task has no download record.
            SpeechVoiceAppInfoActivity.start(context, landingPageDetails);
            return;
        }

        task.startFromLandingPage(landingPageDetails, source);
    }

}
