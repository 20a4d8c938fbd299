/*
 * Sends behavior events asynchronously through BehaviorApi from a single shared instance held by
 * Holder. Every static entry point ends in sendReport, which takes track, ad, slogan, voice and
 * token values from a ReportDependData and drops the event when that is null. reportEvent and
 * reportEventWithData use the shared reportDependData field, reportWithTask sends a copy of it
 * carrying the task's ad id, and report takes the depend data as an argument. Server responses and
 * failures are ignored.
 */
package com.meltara.speech.voicereadsdk.network2;

import com.meltara.speech.voicereadsdk.api.BehaviorApi;
import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.req.ReportInfo;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskData;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.http.RequestParams;
import com.meltara.speech.voicereadsdk.http.RetrofitFactory;
import com.meltara.speech.voicereadsdk.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventTracker {

    public Map<String, ReportDependData> dependDataCache = new HashMap<>();

    public BehaviorApi reportService;
    public ReportDependData reportDependData;

    public static class Holder {
        public static final EventTracker instance = new EventTracker();
    }

    public EventTracker() {
        initService();
    }

    public static void report(ReportDependData dependData, String eventId, Object eventObj) {
        // Any Throwable from serialization or from building and enqueuing the request is
        // swallowed, so this method never throws into the caller.
        try {
            String privateParam = JsonUtils.gson.toJson(eventObj);
            Holder.instance.sendReport(dependData, eventId, privateParam);
        } catch (Throwable ignored) {

        }
    }

    /**
     * Copies the shared depend data through a JSON round trip, so setting the ad id does not
     * change the shared instance. Does nothing until reportDependData is set. Unlike report,
     * exceptions from the copy step are not caught here.
     */
    public static void reportWithTask(EasilyTaskData data, String eventId, Object eventObj) {
        ReportDependData dependData = Holder.instance.reportDependData;
        if (dependData == null) return;
        String original = JsonUtils.gson.toJson(dependData);

        ReportDependData copy = JsonUtils.fromJson(original, ReportDependData.class);
        copy.setAdId(data.getAdId());
        EventTracker.report(copy, eventId, eventObj);
    }

    public static void reportEvent(String eventId) {
        // Unlike report, there is no try block here; the private params are an empty string.
        Holder.instance.sendReport(Holder.instance.reportDependData, eventId, "");
    }

    public static void reportEventWithData(String eventId, Object eventObj) {
        Holder.instance.sendReport(Holder.instance.reportDependData, eventId, JsonUtils.gson.toJson(eventObj));
    }

    public final void initService() {
        // The log base URL comes from the voice.log.url system property or else the built-in
        // default, read only when the service is created.
        reportService = RetrofitFactory.Holder.instance.create(System.getProperty("voice.log.url", "https://log.service.example"), BehaviorApi.class);
    }

    public final void sendReport(ReportDependData dependData, String eventId, String privateParams) {
        if (dependData == null) return;

        ReportInfo reportInfo = new ReportInfo();
        reportInfo.setTrackId(dependData.getTrackId());
        reportInfo.setEventId(eventId);
        reportInfo.setFromPlatform("1");
        reportInfo.setVersion(SDKConstant.SDK_VERSION_NAME);
        // Event time is whole seconds as a string: 12345678 ms gives "12345".
        reportInfo.setEventTime(String.valueOf(System.currentTimeMillis() / 1000));
        reportInfo.setPrivateParams(privateParams);
        reportInfo.setAdId(dependData.getAdId());
        reportInfo.setSloganId(dependData.getSloganId());
        reportInfo.setVoiceId(dependData.getVoiceId());

        RequestParams.Builder builder = RequestParams.builder();
        // Like ApiClient.buildParams, the whole report is serialized to JSON under one data key.
        builder.params.put("data", JsonUtils.gson.toJson(reportInfo));
        RequestParams requestParams = builder.params;

        // String concatenation turns a null token into "Bearer null" rather than failing.
        String token = "Bearer " + dependData.getToken();
        // enqueue returns at once and the request runs in the background; both callbacks are
        // empty, so nothing is retried and no result reaches the caller.
        reportService.reportBehaviorEvent(token, requestParams)
                .enqueue(new Callback<HttpResponse>() {
                    @Override
                    public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<HttpResponse> call, Throwable t) {

                    }
                });
    }

    public ReportDependData getReportDependData() {
        return reportDependData;
    }

    public static EventTracker getInstance() {
        return Holder.instance;
    }
}
