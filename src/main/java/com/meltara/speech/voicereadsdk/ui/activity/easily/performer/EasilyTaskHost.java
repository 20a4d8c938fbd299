/*
 * Reading-type performer. openAdvert shows the loading dialog and requests the task's landing page
 * by its log id, handing the reply to a LandingPageCallback built around this performer. Its
 * checkLiveStatus does nothing, so a finished countdown triggers no check here.
 */
package com.meltara.speech.voicereadsdk.ui.activity.easily.performer;

import android.app.Activity;

import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.common.ActivityHolder;
import com.meltara.speech.voicereadsdk.dialog.LoadingDialog;
import com.meltara.speech.voicereadsdk.easily.LandingPageCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;

import java.util.HashMap;

/**
 * 阅读类轻松任务：取任务的落地页，进入阅读列表，结果由列表页带回
 */
public class EasilyTaskHost extends BasePerformer {

    public final Activity activity;
    public final LoadingDialog loadingDialog;
    public final EasilyTaskData taskData;
    public final AdvertDistributeDetails advertDetails;

    public EasilyTaskHost(ActivityHolder holder, LoadingDialog loadingDialog, AdvertDistributeDetails advertDetails, EasilyTaskData taskData) {
        super(holder);
        this.activity = holder.activity;
        this.loadingDialog = loadingDialog;
        this.advertDetails = advertDetails;
        this.taskData = taskData;
    }

    @Override
    public void openAdvert(int taskStep) {
        loadingDialog.show();
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap<String, Object> map = new HashMap<>();
        map.put("logId", taskData.getLogId());
        // taskStep is not used; the request carries only the log id plus the common parameters
        // from buildParams.
        apiClient.service.getLandingPage(apiClient.buildParams(map)).enqueue(new LandingPageCallback(this));
    }

    @Override
    public void checkLiveStatus() {
    }
}
