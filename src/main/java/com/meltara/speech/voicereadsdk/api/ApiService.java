/*
 * Declares the SDK's HTTP endpoints as a Retrofit interface, in which every method is a POST whose
 * Call sends nothing until the caller runs execute or enqueue. All methods but uploadVoice send
 * their parameter map as a form-urlencoded body, and each response is converted into an
 * HttpResponse typed with that endpoint's result bean. On a client that installs
 * SecureInterceptor, these form fields are rewritten, the User-Agent is replaced, and an
 * Authorization header is added unless the method supplied one through its own argument.
 */
package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.bean.MatchContentResultBean;
import com.meltara.speech.voicereadsdk.bean.resp.AdCheck;
import com.meltara.speech.voicereadsdk.bean.resp.BrowseCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.CheckPackageName;
import com.meltara.speech.voicereadsdk.bean.resp.DistributeReadPlanTask;
import com.meltara.speech.voicereadsdk.bean.resp.EasilyTaskResp;
import com.meltara.speech.voicereadsdk.bean.resp.ExperienceCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.GetCantReadData;
import com.meltara.speech.voicereadsdk.bean.resp.LiveCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoDataInfo;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.ReadCheckListResult;
import com.meltara.speech.voicereadsdk.bean.resp.ReadCheckResult;
import com.meltara.speech.voicereadsdk.bean.resp.SloganWithReward;
import com.meltara.speech.voicereadsdk.bean.resp.UploadReadStartResult;
import com.meltara.speech.voicereadsdk.bean.resp.UploadVoice;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit.create builds the implementation by reading these annotations through reflection, so
 * renaming a method changes nothing on the wire, while editing a path, a parameter annotation or a
 * return type changes the request or how its response is parsed.
 */
public interface ApiService {

    /**
     * Each map entry becomes one form field built from its toString value, so {"a": 1, "b": "x"}
     * is sent as the body a=1&b=x; Retrofit rejects a null key or value in a FieldMap with
     * IllegalArgumentException when the request is built.
     */
    @FormUrlEncoded
    @POST("/v1/user/login")
    Call<HttpResponse<LoginResult>> login(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/media/call-method-error")
    Call<HttpResponse<Object>> reportMethodError(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/page")
    Call<HttpResponse<LandingPageDetails>> getLandingPage(@FieldMap Map<String, Object> param);

    /**
     * AdCheck is also the payload of providePartakeReward, so a change to that bean affects both
     * endpoints.
     */
    @FormUrlEncoded
    @POST("/v1/ad/advert-check")
    Call<HttpResponse<AdCheck>> checkAdvert(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/get-cant-read-data")
    Call<HttpResponse<GetCantReadData>> getCantReadData(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/page-view-report")
    Call<HttpResponse<Object>> reportPageView(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/read-start")
    Call<HttpResponse<UploadReadStartResult>> startRead(@FieldMap Map<String, Object> param);

    /**
     * The single read check returns ReadCheckResult, while checkAllReadSuccess below returns the
     * list form ReadCheckListResult, so the two results are handled with different beans.
     */
    @FormUrlEncoded
    @POST("/v1/ad/read-success-check")
    Call<HttpResponse<ReadCheckResult>> checkReadSuccess(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/check-has-install")
    Call<HttpResponse<Boolean>> checkHasInstall(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/voice-check")
    Call<HttpResponse<MatchContentResultBean>> checkVoiceMatch(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/reading-page-view-report")
    Call<HttpResponse<Boolean>> reportReadingPageView(@FieldMap Map<String, Object> param);

    @POST("v1/ad/upload-new")
    Call<HttpResponse<UploadVoice>> uploadVoice(@Body RequestBody requestBody);

    @FormUrlEncoded
    @POST("/v1/ad/read-success-check-all")
    Call<HttpResponse<ReadCheckListResult>> checkAllReadSuccess(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/get-slogan-with-reward")
    Call<HttpResponse<SloganWithReward>> getSloganWithReward(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/partake-reward-provide")
    Call<HttpResponse<AdCheck>> providePartakeReward(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/source-show-success")
    Call<HttpResponse<Object>> reportSourceShowSuccess(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/landing-show-success")
    Call<HttpResponse<Object>> reportLandingShowSuccess(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/experience-start")
    Call<HttpResponse<Object>> startExperience(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/task-success-check")
    Call<HttpResponse<ExperienceCheckResult>> checkTaskSuccess(@FieldMap Map<String, Object> param);

    /**
     * Because the caller passes Authorization here, SecureInterceptor sees the header already set
     * and does not add the stored token; Retrofit leaves the header out when the argument is null,
     * and then the interceptor adds the stored token instead.
     */
    @FormUrlEncoded
    @POST("/v1/advert/distribute")
    Call<HttpResponse<AdvertDistributeDetails>> distributeAdvert(@Header("Authorization") String authorization, @FieldMap Map<String, Object> param);

    /**
     * Download start takes no header argument and relies on the interceptor's token, while the
     * download-end and install reports below carry a caller-supplied one.
     */
    @FormUrlEncoded
    @POST("/v1/ad/notify-download-start")
    Call<HttpResponse<Object>> reportDownloadStart(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/notify-download-end")
    Call<HttpResponse<Object>> reportDownloadEnd(@Header("Authorization") String authorization, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/notify-install-start")
    Call<HttpResponse<Object>> reportInstallStart(@Header("Authorization") String authorization, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/notify-install-success")
    Call<HttpResponse<Object>> reportInstallSuccess(@Header("Authorization") String authorization, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/distribute-read-plan-task")
    Call<HttpResponse<DistributeReadPlanTask>> distributeReadPlanTask(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/easy-task-click-report")
    Call<HttpResponse<Object>> reportEasyTaskClick(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/easy-task-show-report")
    Call<HttpResponse<Object>> reportEasyTaskShow(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/distribute-easy-task")
    Call<HttpResponse<EasilyTaskResp>> distributeEasyTask(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/experience-view-report")
    Call<HttpResponse<Boolean>> reportExperienceView(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/retained-view-report")
    Call<HttpResponse<Boolean>> reportRetainedView(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/advert/open-success")
    Call<HttpResponse<Object>> reportOpenSuccess(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/advert-detail-show")
    Call<HttpResponse<Boolean>> reportAdvertDetailShow(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/unread-exit")
    Call<HttpResponse<Object>> reportUnreadExit(@FieldMap Map<String, Object> param);

    /**
     * Among the device endpoints, only reportAdvertOpenFailed takes no header argument, so it gets
     * whatever Authorization value the interceptor adds.
     */
    @FormUrlEncoded
    @POST("/v1/device/check-result-report")
    Call<HttpResponse<Object>> reportCheckResult(@Header("Authorization") String authorization, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/device/advert-open-failed")
    Call<HttpResponse<Object>> reportAdvertOpenFailed(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/device/error")
    Call<HttpResponse<Object>> reportDeviceError(@Header("Authorization") String authorization, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/device/get-check-package-name")
    Call<HttpResponse<CheckPackageName>> getCheckPackageName(@Header("Authorization") String authorization, @FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/task-time-incr")
    Call<HttpResponse<Object>> incrTaskTime(@FieldMap Map<String, Object> param);

    /**
     * The video play report returns a BrowseCheckResult rather than an empty Object payload, so
     * the caller receives a check result from this report.
     */
    @FormUrlEncoded
    @POST("/v1/ad/video-play-report")
    Call<HttpResponse<BrowseCheckResult>> reportVideoPlay(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/live/user-get-into")
    Call<HttpResponse<Object>> reportLiveEntry(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/live/user-last-download")
    Call<HttpResponse<Object>> reportUserLastDownload(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/live/up-click")
    Call<HttpResponse<Object>> reportLiveUpClick(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/click-up")
    Call<HttpResponse<Object>> reportClickUp(@FieldMap Map<String, Object> param);
    
    @FormUrlEncoded
    @POST("/v1/live/send-im-msg")
    Call<HttpResponse<Object>> sendLiveImMsg(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/ad/live-start")
    Call<HttpResponse<Object>> startLive(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/live/get-data")
    Call<HttpResponse<LiveVideoDataInfo>> getLiveData(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/live/accessory-list")
    Call<HttpResponse<LiveVideoAccessory>> getLiveAccessoryList(@FieldMap Map<String, Object> param);

    /**
     * The raw HttpResponse leaves the payload type open, so callers must inspect or cast the data
     * themselves.
     */
    @FormUrlEncoded
    @POST("/v1/user/allow-mic-status")
    Call<HttpResponse> getMicStatus(@FieldMap Map<String, Object> param);

    /**
     * Both live checks below share LiveCheckResult, so one bean change affects both responses.
     */
    @FormUrlEncoded
    @POST("/v1/ad/live-success-check")
    Call<HttpResponse<LiveCheckResult>> checkLiveSuccess(@FieldMap Map<String, Object> param);

    @FormUrlEncoded
    @POST("/v1/live/live-in-voice-success")
    Call<HttpResponse<LiveCheckResult>> checkLiveInVoiceSuccess(@FieldMap Map<String, Object> param);

}
