/*
 * Runs a reading task. onCreate reads the landing details and the from-easily flag, attaches the
 * top fragment through an overridable hook, fills in the name and icon and wires the go-read
 * button. A click may first show a tips dialog; goRead then reports the start, sets reading and
 * launches the target app with the ad URL. The next onResume clears reading and asks the server
 * whether the reading succeeded. Success marks the task completed, reports the reward verify and
 * updates the texts, and when the page was opened from the easily list it also sets RESULT_OK.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.read;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.R;
import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.resp.ReadCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.bean.resp.landing.AdvertTypeConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.common.AdRewardReporter;
import com.meltara.speech.voicereadsdk.dialog.ReadPaperReplyDialog;
import com.meltara.speech.voicereadsdk.dialog.WechatJumpDialog;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.image.ImageLoader;
import com.meltara.speech.voicereadsdk.landing.LandingPageFragment;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.util.IntentLauncher;
import com.meltara.speech.voicereadsdk.util.ThrottledClickListener;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.util.Collections;

/**
 * 阅读任务落地页：复制口令去微信回复，回来检查是否读完
 */
public class SpeechVoiceReadPaperLandingActivity extends AdPageHost {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails adDetail;
    public LandingPageFragment topFragment;
    /**
     * Read from the intent extra with default false; it only decides whether onReadCompleted sets
     * RESULT_OK.
     */
    public boolean fromEasily;
    /**
     * True between goRead and the next onResume, so that resume runs exactly one check.
     */
    public boolean reading;
    /**
     * Once true, further go-read clicks are ignored.
     */
    public boolean completed;
    public TextView goReadButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlx_voice_activity_read_paper);
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        fromEasily = getIntent().getBooleanExtra("extra_from_easily", false);
        adDetail = landingPageDetails.getAdvertDetails();
        // Subclasses override attachTopFragment; landingPageDetails is already set at this call,
        // and the override relies on that.
        topFragment = attachTopFragment();
        ((TextView) findViewById(R.id.xlx_voice_tv_ad_name)).setText(adDetail.getAdName());
        ImageLoader.getInstance().loadImage(this, adDetail.getIconUrl(), findViewById(R.id.xlx_voice_iv_ad_icon));
        goReadButton = findViewById(R.id.xlx_voice_tv_go_read);
        goReadButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                onGoReadClick();
            }
        });
    }

    public LandingPageFragment attachTopFragment() {
        return LandingPageFragment.attachTo(getSupportFragmentManager(), R.id.xlx_voice_container_top, landingPageDetails);
    }

    public void onGoReadClick() {
        if (completed) {
            return;
        }
        AdvertTypeConfig.ReadTipsDialogConfig config = landingPageDetails.getAdvertTypeConfig().getReadTipsDialogConfig();
        // Without a tips dialog config the reading starts at once; otherwise only the dialog's
        // confirm starts it.
        if (config == null) {
            goRead();
            return;
        }
        ReadPaperReplyDialog dialog = new ReadPaperReplyDialog(this, config);
        dialog.onConfirmListener = (d, which) -> goRead();
        dialog.show();
    }

    /**
     * 上报开始阅读，复制口令并打开微信
     */
    public void goRead() {
        // The start report is fire-and-forget.
        ApiClient.ApiClientHolder.instance.uploadReadStart(adDetail.getLogId(), 1).enqueue(new EmptyCallback<>());
        new WechatJumpDialog(this).show();
        AdvertTypeData typeData = adDetail.getAdvertTypeData();
        // Set before launching so that returning to this page triggers the check.
        reading = true;
        // A null source package list is passed on as an empty list.
        IntentLauncher.launchApp(this, adDetail.getLogId(), 2, landingPageDetails.getAdUrl(),
                typeData.getSourcePackageNames() == null ? Collections.emptyList() : typeData.getSourcePackageNames(),
                typeData.getUnInstallTips());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reading) {
            // Cleared before checking, so a later resume without a new goRead does not check
            // again.
            reading = false;
            checkRead();
        }
    }

    public void checkRead() {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        apiClient.service.checkReadSuccess(apiClient.buildParams(Collections.singletonMap("logId", adDetail.getLogId())))
                .enqueue(new ApiCallback<ReadCheckResult>() {
                    @Override
                    public void onSuccess(ReadCheckResult data) {
                        // The returned data is not read; any success counts as completed.
                        onReadCompleted();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        // After a failure reading stays false, so the user must tap go-read again
                        // to get another check.
                        ToastUtils.showToast(error.message);
                    }
                });
    }

    public void onReadCompleted() {
        completed = true;
        AdRewardReporter.reportRewardVerify(adDetail);
        topFragment.setCountDownText(landingPageDetails.getRewardTipsConfig().getTaskSuccessTips());
        goReadButton.setText(R.string.xlx_voice_task_complete);
        // The result is set only for the easily entry point.
        if (fromEasily) {
            setResult(RESULT_OK);
        }
    }
}
