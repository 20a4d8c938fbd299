/*
 * Runs the advert step of an easy task. openAdvert launches the ad URL, either as a VIEW intent
 * for a URL scheme or in the SDK web view, reports the open with the task's logId, and marks the
 * step completed. checkLiveStatus then asks the server about this logId. A positive result sets
 * task status 2, notifies the EasilyTaskPerformer's listener and reports the reward. A negative
 * result starts a countdown with the seconds the server still requires. The inherited completed
 * flag is set by openAdvert and cleared at the start of checkLiveStatus.
 */
package com.meltara.speech.voicereadsdk.easily;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertTypeData;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.common.ActivityHolder;
import com.meltara.speech.voicereadsdk.common.AdRewardReporter;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.ui.activity.SpeechWebViewActivity;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.BasePerformer;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.EasilyTaskPerformer;
import com.meltara.speech.voicereadsdk.ui.activity.easily.performer.PerformerHolder;
import com.meltara.speech.voicereadsdk.util.CommonUtils;
import com.meltara.speech.voicereadsdk.util.IntentLauncher;
import com.meltara.speech.voicereadsdk.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 广告的任务处理
 */
public class AdvertTaskPerformer extends BasePerformer {

    /**
     * The logId is copied from this task once, in the constructor.
     */
    public EasilyTaskData taskData;
    public String logId;
    public Context context;
    /**
     * Supplies the trackId sent with the reward report.
     */
    public final AdvertDistributeDetails advertDetails;
    /**
     * Shown while the status check runs and dismissed in both of its callbacks.
     */
    public LoadingDialog loadingDialog;

    public AdvertTaskPerformer(Context context, ActivityHolder holder, LoadingDialog loadingDialog, AdvertDistributeDetails advertDetails, EasilyTaskData taskData) {
        super(holder);
        this.context = context;
        this.loadingDialog = loadingDialog;
        this.advertDetails = advertDetails;
        this.taskData = taskData;
        this.logId = taskData.getLogId();
    }

    @Override
    public void openAdvert(int taskStep) {
        // 拉起广告 url
        String url = taskData.getAdUrl();
        try {
            if (taskData.isUrlScheme()) {
                // 使用 scheme 协议拉起
                Intent intent = new Intent();
                // NEW_TASK is required when an activity is started from a non-activity context.
                // The parsed URL decides which app handles it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startIntent(intent);
            } else {
                // 使用 h5 地址拉起
                SpeechWebViewActivity.start(context, url, taskData.transformToLandingPage(), "");
            }

            // 上报拉起
            ApiClient apiClient = ApiClient.ApiClientHolder.instance;
            // The report is enqueued and not awaited, so completed is set before its result
            // arrives.
            HashMap map = new HashMap<>();
            map.put("logId", logId);
            apiClient.service.reportOpenSuccess(apiClient.buildParams(map)).enqueue(new EmptyCallback<>());
            // 设置任务为完成
            completed = true;
        } catch (Throwable e) {
            // 拉起失败，提示并引导用户安装
            ToastUtils.showToast(taskData.getAdvertTypeData().getUnInstallTips());
            // This is reached on any throwable in the try, whether from the launch or the report
            // setup, and completed stays as it was. Only the first package name is sent to the
            // market, and an empty list skips that step.
            List<String> sourcePackageNames = taskData.getAdvertTypeData().getSourcePackageNames();
            if (!CommonUtils.isEmpty(sourcePackageNames)) {
                IntentLauncher.openMarket(context, sourcePackageNames.get(0));
            }
        }
    }

    @Override
    public void checkLiveStatus() {
        // Cleared first, so a failed or negative check leaves the step not completed.
        completed = false;
        loadingDialog.show();
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap map = new HashMap<>();
        map.put("logId", logId);
        apiClient.service.checkLiveInVoiceSuccess(apiClient.buildParams(map)).enqueue(new ApiCallback<LiveCheckResult>() {
            @Override
            public void onFailure(ApiError error) {
                loadingDialog.dismiss();
                ToastUtils.showTopToast(context, error.message);
            }

            @Override
            public void onSuccess(LiveCheckResult data) {
                loadingDialog.dismiss();
                if (data.isResult()) {
                    // 任务完成，通知任务执行者并上报
                    PerformerHolder.Callback callback = AdvertTaskPerformer.this.callback;
                    if (callback != null) {
                        // Assumes the callback is an EasilyTaskPerformer. Status 2 is written only
                        // when a callback exists, but the reward report below runs either way.
                        EasilyTaskPerformer performer = (EasilyTaskPerformer) callback;
                        taskData.setTaskStatus(2);
                        EasilyTaskPerformer.Listener listener = performer.listener;
                        if (listener != null) {
                            listener.onTaskStatusChanged();
                        }
                    }
                    AdvertTypeData advertTypeData = taskData.getAdvertTypeData();
                    AdRewardReporter.notifyRewardVerify(taskData.getOpenLogId(), advertTypeData.getTamOne(), advertDetails.getTrackId());
                } else {
                    startCountdown(taskData, data.getNeedSecond());
                }
            }
        });
    }
}
