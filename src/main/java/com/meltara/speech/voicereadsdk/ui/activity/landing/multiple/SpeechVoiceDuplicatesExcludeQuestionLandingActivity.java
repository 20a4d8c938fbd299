/*
 * Shows an app download page that first asks whether the app was installed before. onCreate reads
 * the landing details, gets the download task for the package, attaches the common landing
 * fragment, fills in the ad name and icon and wires the download button. When the ad config holds
 * a duplicates-exclude question, the question dialog is shown with the log id and tag id, on first
 * creation only. Unlike the experience pages, it registers no download listener.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.resp.DuplicatesExcludeQuestion;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.dialog.ExcludeQuestionDialog;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.guide.DownloadClickListener;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.landing.LandingPageFragment;

/**
 * 排重问答落地页：先问是否装过该应用，答完再下载
 */
public class SpeechVoiceDuplicatesExcludeQuestionLandingActivity extends AdPageHost {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails adDetail;
    public AppDownloadTask downloadTask;
    public ExcludeQuestionDialog questionDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_duplicates_exclude_question);
        // Required extra, dereferenced immediately.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        adDetail = landingPageDetails.getAdvertDetails();
        downloadTask = AppDownloadTask.getOrCreate(this, adDetail.getAdId(), adDetail.getLogId(), adDetail.getPackageName());
        LandingPageFragment.attachTo(getSupportFragmentManager(), R.id.xlx_voice_container_top, landingPageDetails);
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.getAdName());
        ImageLoader.getInstance().loadImage(this, adDetail.getIconUrl(), findViewById(R.id.xlx_voice_iv_ad_icon));
        // Click handling lives in DownloadClickListener, which receives this activity.
        findViewById(R.id.xlx_voice_tv_download).setOnClickListener(new DownloadClickListener(this));

        DuplicatesExcludeQuestion question = landingPageDetails.getAdvertTypeConfig().getDuplicatesExcludeQuestion();
        // savedInstanceState is null only on first creation, so a recreated activity does not ask
        // again; a null question skips the dialog.
        if (savedInstanceState == null && question != null) {
            questionDialog = new ExcludeQuestionDialog(this, adDetail.getLogId(), adDetail.getAdvertTypeData().getTagId(), question);
            questionDialog.show();
        }
    }
}
