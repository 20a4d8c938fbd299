/*
 * Builds request calls for the task, experience, view-report and message endpoints of ApiService.
 * The service is created once in the constructor through RetrofitFactory. Each public method packs
 * its arguments into a map, and buildParams serializes that map with Gson into a single data
 * entry. The matching ApiService method then returns an unexecuted Call, which the caller must
 * enqueue or execute. ApiClientHolder keeps one shared instance.
 */
package com.meltara.speech.voicereadsdk.network2;

import com.meltara.speech.voicereadsdk.api.ApiService;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadReadStartResult;
import com.meltara.speech.voicereadsdk.http.RequestParams;
import com.meltara.speech.voicereadsdk.http.RetrofitFactory;
import com.meltara.speech.voicereadsdk.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ApiClient {

    /**
     * Holder idiom: the JVM creates instance once, the first time ApiClientHolder is accessed,
     * with no explicit locking.
     */
    public static class ApiClientHolder {
        public static final ApiClient instance = new ApiClient();
    }

    public ApiService service;

    public ApiClient() {
        initService();
    }

    /**
     * A null object leaves out the data entry. Otherwise the whole object becomes one JSON string,
     * e.g. a map of logId a and tagId b is sent as data holding the JSON object with those two
     * fields.
     */
    public final Map<String, Object> buildParams(Object object) {
        RequestParams.Builder paramsBuilder = RequestParams.builder();
        if (object != null) {
            paramsBuilder.params.put("data", JsonUtils.gson.toJson(object));
        }

        return paramsBuilder.params;
    }

    public Call<HttpResponse<EasilyTaskResp>> getEasilyTask(int easyTaskType, String mediaUserId, String extra) {
        Map<String, Object> params = new HashMap<>();
        params.put("easyTaskType", easyTaskType);
        params.put("mediaUserId", mediaUserId);
        params.put("extra", extra);

        return service.distributeEasyTask(buildParams(params));
    }

    public Call<HttpResponse<UploadReadStartResult>> uploadReadStart(String logId, int isClickGoReadBtn) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("isClickGoReadBtn", isClickGoReadBtn);

        return service.startRead(buildParams(params));
    }

    public Call<HttpResponse<ExperienceCheckResult>> checkExperience(String tagId, int stepNum, int clientExperienceDuration) {
        Map<String, Object> params = new HashMap<>();
        params.put("tagId", tagId);
        params.put("stepNum", stepNum);
        params.put("clientExperienceDuration", clientExperienceDuration);

        return service.checkTaskSuccess(buildParams(params));
    }

    public Call<HttpResponse<Object>> reportEasilyTask(String logId, int easyTaskType, String easyTaskFrom) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("easyTaskType", easyTaskType);
        params.put("easyTaskFrom", easyTaskFrom);

        return service.reportEasyTaskClick(buildParams(params));
    }

    public Call<HttpResponse<Object>> postMessage(String adId, String msg, String nickname) {
        Map<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        params.put("msg", msg);
        params.put("nickname", nickname);

        return service.sendLiveImMsg(buildParams(params));
    }

    public Call<HttpResponse<Object>> reportLogIds(List<String> idList, int easyTaskType, String easyTaskFrom) {
        HashMap<String, Object> params = new HashMap<>();
        // The list is serialized here and the whole map again in buildParams, so logIdList reaches
        // the server as a JSON string nested inside the data JSON, e.g. ["a","b"] becomes the
        // string value "[\"a\",\"b\"]".
        params.put("logIdList", JsonUtils.gson.toJson(idList));
        params.put("easyTaskType", easyTaskType);
        params.put("easyTaskFrom", easyTaskFrom);

        return service.reportEasyTaskShow(buildParams(params));
    }

    /**
     * 展示上报：任务广告（taskType 2）
     */
    public Call<HttpResponse<Boolean>> getTaskAdvert(String logId, String tagId) {
        return service.reportRetainedView(buildParams(logIdAndTagId(logId, tagId)));
    }

    /**
     * 展示上报：体验广告
     */
    public Call<HttpResponse<Boolean>> getExperienceAdvert(String logId, String tagId) {
        return service.reportExperienceView(buildParams(logIdAndTagId(logId, tagId)));
    }

    /**
     * 展示上报：朗读广告
     */
    public Call<HttpResponse<Boolean>> getAdvert(String logId, String tagId) {
        return service.reportReadingPageView(buildParams(logIdAndTagId(logId, tagId)));
    }

    public Call<HttpResponse<Object>> reportNickname(String logId, String nickname) {
        Map<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("nickname", nickname);

        return service.reportLiveEntry(buildParams(params));
    }

    /**
     * Shared by the three view-report methods, which send the same two fields and differ only in
     * endpoint.
     */
    private static Map<String, Object> logIdAndTagId(String logId, String tagId) {
        Map<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        return params;
    }

    public final void initService() {
        // The base URL comes from the voice.api.url system property or else the built-in default.
        // It is read only when the service is created, so a later property change takes effect
        // only after initService runs again.
        service = RetrofitFactory.Holder.instance.create(System.getProperty("voice.api.url", "https://api.service.example"), ApiService.class);
    }
}
