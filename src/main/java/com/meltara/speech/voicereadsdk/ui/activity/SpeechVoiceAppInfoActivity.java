/*
 * App introduction page shown before a download. It reads the landing page details from the intent
 * and shows the ad's icon, name and introduction. A throttled tap on the download button starts
 * the ad's download task from the landing page, then closes the page. The back button simply
 * finishes.
 */
package com.meltara.speech.voicereadsdk.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;

/**
 * 应用介绍页：下载前展示应用图标、名称与介绍，点击下载开始下载并返回
 */
public class SpeechVoiceAppInfoActivity extends AdPageHost {

    public LandingPageDetails landingPageDetails;

    public static void start(Context context, LandingPageDetails details) {
        Intent intent = new Intent(context, SpeechVoiceAppInfoActivity.class);
        intent.putExtra("extra_landing_page_details", details);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_app_info);
        // The details must be in the intent: start() puts them under this key, and
        // getAdvertDetails is called on them without a null check.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        AdvertDistributeDetails advertDetails = landingPageDetails.getAdvertDetails();

        ImageView icon = findViewById(R.id.xlx_voice_iv_ad_icon);
        ImageLoader.getInstance().loadImage(this, advertDetails.getIconUrl(), icon);
        TextView name = findViewById(R.id.xlx_voice_tv_ad_name);
        name.setText(advertDetails.getAdName());
        TextView introduce = findViewById(R.id.xlx_voice_tv_ad_introduce);
        introduce.setText(landingPageDetails.getAdvertTypeConfig().getAdIntroduce());
        findViewById(R.id.xlx_voice_iv_back).setOnClickListener(v -> finish());

        findViewById(R.id.xlx_voice_tv_download).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The task is looked up with the ad id, log id and package name, the same three
                // values the notification receiver and the web pages pass to getOrCreate.
                AppDownloadTask task = AppDownloadTask.getOrCreate(SpeechVoiceAppInfoActivity.this,
                        advertDetails.getAdId(), advertDetails.getLogId(), advertDetails.getPackageName());
                task.startFromLandingPage(landingPageDetails, "broadcast_download_click");
                // The page finishes right after starting the download, so no progress is shown
                // here.
                finish();
            }
        });
    }
}
