/*
 * Runs an app-experience task page. onCreate reads the landing details from the intent, binds the
 * download task for the advertised package and listens for screen on/off; subclasses then build
 * their views in initViews, and the step is set from the install state. The main action either
 * downloads the app or, once it is installed, reports the experience start, stamps the start time
 * and launches the app in state 3. On the next onResume in state 3 a ResumeTask is posted.
 * startCheck sends the elapsed seconds to the server, and a failed check shows a guide dialog
 * whose dismissal reopens the app.
 */
package com.meltara.speech.voicereadsdk.ui.activity.landing.multiple;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.meltara.speech.voicereadsdk.base.AdPageHost;
import com.meltara.speech.voicereadsdk.bean.AdReward;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.AdvertTypeConfig;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.common.RewardUtils;
import com.meltara.speech.voicereadsdk.dialog.ExperienceGuideDialog;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.dialog2.ExperienceInfo;
import com.meltara.speech.voicereadsdk.download.AppDownloadTask;
import com.meltara.speech.voicereadsdk.guide.ExperienceCheckCallback;
import com.meltara.speech.voicereadsdk.guide.ResumeTask;
import com.meltara.speech.voicereadsdk.guide.ScreenStateReceiver;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 体验类任务落地页：下载安装应用，打开应用体验够时长，回来检查任务
 * <p>
 * state: 0 未打开应用，2 已回到页面待检查，3 正在应用里体验（计时中）
 */
public abstract class LandingActivity extends AdPageHost implements AppDownloadTask.DownloadListener {

    public LandingPageDetails landingPageDetails;
    public AdvertDistributeDetails adDetail;
    public AppDownloadTask downloadTask;
    /**
     * openApp sets this to 3 while the user is away in the app, onCheckFailed resets it to 0, and
     * onResume acts only on 3.
     */
    public int state;
    /**
     * Task step sent with the server check; 1 when the app is installed, 0 when it is not.
     */
    public int step;
    public Call checkCall;
    public Call pendingCall;
    /**
     * elapsedRealtime at the last openApp; while it is 0 the app was never opened and startCheck
     * reports a zero duration.
     */
    public long experienceStartTime;
    /**
     * elapsedRealtime of a screen-off during the experience, or 0; openApp clears it, and when it
     * is set startCheck stops the clock there instead of at the current time.
     */
    public long screenOffTime;
    public int needSecond;
    /**
     * Largest needSecond seen so far, so the guide dialog keeps the original requirement while
     * needSecond shrinks.
     */
    public int totalSeconds;
    public boolean taskCompleted;
    public LoadingDialog loadingDialog;
    public ScreenStateReceiver screenStateReceiver;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The launching intent must carry this extra; it is dereferenced at once, so a missing
        // extra fails here.
        landingPageDetails = getIntent().getParcelableExtra("extra_landing_page_details");
        adDetail = landingPageDetails.getAdvertDetails();
        downloadTask = AppDownloadTask.getOrCreate(this, adDetail.getAdId(), adDetail.getLogId(), adDetail.getPackageName());
        // Paired with removeListener in onDestroy.
        downloadTask.addListener(this);
        screenStateReceiver = new ScreenStateReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Must stay paired with unregisterReceiver in onDestroy.
        registerReceiver(screenStateReceiver, filter);
        initViews();
        // Called after initViews because subclasses override setStep to drive views created there.
        setStep(downloadTask.isInstalled() ? 1 : 0);
    }

    public String getTagId() {
        return adDetail.getAdvertTypeData().getTagId();
    }

    public LoadingDialog getLoadingDialog() {
        // Created lazily on first use and reused for every later check.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        return loadingDialog;
    }

    public AdReward getAdReward() {
        return RewardUtils.getPrimaryAdReward(adDetail);
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * 主按钮：未安装时下载安装，已安装时打开应用开始体验
     */
    public void onActionClick() {
        if (taskCompleted) {
            return;
        }
        if (downloadTask.isInstalled()) {
            openApp();
        } else {
            downloadTask.startFromLandingPage(landingPageDetails, "landing_download_click");
        }
    }

    public void openApp() {
        Intent launch = getPackageManager().getLaunchIntentForPackage(adDetail.getPackageName());
        // A null launch intent means the package cannot be started; only a tip is shown, and the
        // state, timers and server are left untouched.
        if (launch == null) {
            ToastUtils.showToast(adDetail.getAdvertTypeData().getUnInstallTips());
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", adDetail.getLogId());
        map.put("tagId", getTagId());
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        // The start report is fire-and-forget; timing begins whatever its outcome.
        pendingCall = apiClient.service.startExperience(apiClient.buildParams(map));
        pendingCall.enqueue(new EmptyCallback<>());
        // elapsedRealtime is monotonic and keeps counting in deep sleep, so wall-clock changes
        // cannot distort the duration.
        experienceStartTime = SystemClock.elapsedRealtime();
        screenOffTime = 0;
        state = 3;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (state == 3) {
            // Posted to the decor view so the task runs on a later main-thread pass, after
            // onResume has returned.
            getWindow().getDecorView().post(new ResumeTask(this));
        }
    }

    /**
     * 回到页面后检查体验结果
     */
    public void onStateChanged() {
        startCheck();
    }

    public void startCheck() {
        // Example: started at 10000 ms, screen off at 95500 ms, gives (95500 - 10000) / 1000 = 85
        // seconds; with no screen-off the current time is the end.
        long end = screenOffTime > 0 ? screenOffTime : SystemClock.elapsedRealtime();
        int duration = experienceStartTime == 0 ? 0 : (int) ((end - experienceStartTime) / 1000);
        getLoadingDialog().show();
        // Kept in checkCall so onDestroy can cancel a check that is still in flight.
        checkCall = ApiClient.ApiClientHolder.instance.checkExperience(getTagId(), step, duration);
        checkCall.enqueue(new ExperienceCheckCallback(this));
    }

    public void cancelCall(Call call) {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 体验不足：弹出体验引导，继续体验时再打开应用
     */
    public void onCheckFailed(ExperienceCheckResult result) {
        // Reset before the null check, so even an empty result leaves the page waiting for a fresh
        // openApp.
        state = 0;
        if (result == null) {
            return;
        }
        needSecond = result.getNeedSecond();
        // Example: a first failure needing 30 s and then one needing 12 s leaves totalSeconds 30
        // and needSecond 12.
        totalSeconds = Math.max(totalSeconds, needSecond);
        AdvertTypeConfig.ExperienceGuideDTO guide = landingPageDetails.getAdvertTypeConfig().getExperienceGuide();
        ExperienceGuideDialog dialog = new ExperienceGuideDialog(this);
        dialog.pageInfo = new ExperienceInfo(landingPageDetails);
        // Dismissing the guide restarts the experience, which resets the start time and the
        // screen-off mark.
        dialog.dismissListener = (d, which) -> {
            d.dismiss();
            openApp();
        };
        dialog.bind(guide, getAdReward(), totalSeconds, needSecond);
        dialog.show();
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onInstalled(String packageName) {
        setStep(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenStateReceiver);
        downloadTask.removeListener(this);
        // cancelCall ignores null, which covers a page where no check was ever started.
        cancelCall(checkCall);
    }
}
