/*
 * Static helpers that send error and ad lifecycle reports to the server. Each one builds a
 * parameter map or request object, passes it through buildParams on the shared ApiClient instance,
 * and enqueues the matching service call with an EmptyCallback. Some calls take a Bearer value
 * built from a token string. reportLandingPageView also sends a generic advert report and a
 * source-show report before its own request.
 */
package com.meltara.speech.voicereadsdk.login;

import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.req.BaseAppInfo;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.util.AdvertReportUtils;
import com.meltara.speech.voicereadsdk.util.SpUtils;

import java.util.Collections;
import java.util.HashMap;

/**
 * 错误及事件上报
 */
public class ErrorLogger {

    /**
     * Puts the URL, the saved app and user ids, and the current slot's resource and user ids into
     * one UploadErrorData. Any exception while building or sending, including one from a missing
     * slot, is swallowed here and does not reach the caller.
     */
    public static void uploadError(int code, String msg, String url) {
        try {
            AdSlot slot = AdManager.InstanceHolder.INSTANCE.getAdSlot();
            UploadErrorData data = new UploadErrorData(
                    url,
                    SpUtils.getPrefs().getString("key_app_id", ""),
                    slot.getResourceId(),
                    SpUtils.getPrefs().getString("key_user_id", ""),
                    slot.getUserId() != null ? slot.getUserId() : "0",
                    msg,
                    code);

            ApiClient apiClient = ApiClient.ApiClientHolder.instance;
            // The speech token is read again on every call, prefixed with "Bearer " and passed as
            // the first argument of the request.
            String token = SpUtils.getSpeechToken();
            apiClient.service.reportDeviceError("Bearer " + token, apiClient.buildParams(data)).enqueue(new EmptyCallback<>());
        } catch (Exception e) {
            // 上报失败时忽略
        }
    }

    /**
     * Returns "" for null and returns any other value unchanged.
     */
    public static String nullToEmpty(String userId) {
        return userId == null ? "" : userId;
    }

    public static void uploadAppInfo(BaseAppInfo data) {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        apiClient.service.reportClickUp(apiClient.buildParams(data)).enqueue(new EmptyCallback<>());
    }

    /**
     * getAdvertTypeData() must be non-null, because the tag id is read from it before the request
     * is built.
     */
    public static void reportAdvertDetails(AdvertDistributeDetails distributeDetails) {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        String logId = distributeDetails.getLogId();
        String tagId = distributeDetails.getAdvertTypeData().getTagId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        apiClient.service.reportAdvertDetailShow(apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
    }

    public static void reportPlayEvent(String logId, int event) {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("playEvent", event);
        apiClient.service.reportVideoPlay(apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
    }

    public static void reportTag(String logId, String tagId) {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        apiClient.service.reportDownloadStart(apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
    }

    /**
     * Pass the token raw: this method adds the "Bearer " prefix itself, so a token that already
     * has it would be prefixed twice.
     */
    public static void reportPackage(String token, String logId, String tagId, String packageName) {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        params.put("packageName", packageName);
        apiClient.service.reportDownloadEnd("Bearer " + token, apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
    }

    public static void reportLandingPageView(AdvertDistributeDetails details) {
        // Sends three reports in this order: the advert_landing_page_view event with an empty
        // extra map, a source-show report for the log id, then the landing-show report with both
        // log id and tag id.
        AdvertReportUtils.reportAdvert("advert_landing_page_view", details, Collections.EMPTY_MAP);
        // Because "" is passed as the tag id, reportTagClick leaves tagId out, so this report
        // carries only logId.
        reportTagClick(details.getLogId(), "");
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        String logId = details.getLogId();
        String tagId = details.getAdvertTypeData().getTagId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        apiClient.service.reportLandingShowSuccess(apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
    }

    public static void reportTagClick(String logId, String tagId) {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        // tagId is added only when it is non-empty. For example, reportTagClick("L1", null) and
        // reportTagClick("L1", "") both send just {logId=L1}.
        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId);
        }
        apiClient.service.reportSourceShowSuccess(apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
    }

    public static void reportPackageInstall(String token, String logId, String tagId, String packageName) {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        params.put("packageName", packageName);
        apiClient.service.reportInstallStart("Bearer " + token, apiClient.buildParams(params)).enqueue(new EmptyCallback<>());
    }

}
