/*
 * Holds the SDK's process-wide ad state in one lazily created instance and drives the ad flow from
 * load to display. loadAd checks initialisation, blocks concurrent loads with the loading flag,
 * and starts a login pipeline. The pipeline's callback, DebugAdLoadCallback, leads to
 * requestAdDetail, which clears the flag and stores the result as adSessionData before notifying
 * the caller. launchLanding binds the remote service when needed, resets tracking data, opens the
 * slogan activity and reports the show to the server. reportError uploads an error code and
 * forwards it to a listener.
 */
package com.meltara.speech.voicereadsdk.ad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meltara.speech.voicereadsdk.aidl.IVoiceReadRemote;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.network2.EventTracker;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.ReportDependData;
import com.meltara.speech.voicereadsdk.bean.VoiceConfig;
import com.meltara.speech.voicereadsdk.bean.req.UploadErrorData;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.common.CrashReporter;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.http.EmptyCallback;
import com.meltara.speech.voicereadsdk.internal.remote.VoiceReadRemoteService;
import com.meltara.speech.voicereadsdk.loader.AdRequester;
import com.meltara.speech.voicereadsdk.login.ErrorLogger;
import com.meltara.speech.voicereadsdk.login.LoginRequester;
import com.meltara.speech.voicereadsdk.remote.RemoteAdBridge;
import com.meltara.speech.voicereadsdk.remote.Call;
import com.meltara.speech.voicereadsdk.ui.activity.enter.SpeechVoiceEnterSloganActivity;
import com.meltara.speech.voicereadsdk.util.AppInfoUtils;
import com.meltara.speech.voicereadsdk.util.AppUtils;
import com.meltara.speech.voicereadsdk.util.SpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdManager {

    /**
     * Holder-class idiom: INSTANCE is built on first access to InstanceHolder, and JVM class
     * initialisation makes that happen exactly once.
     */
    public static class InstanceHolder {
        public static final AdManager INSTANCE = new AdManager();
    }

    /**
     * Guards the assignment of adSessionData together with the onAdLoaded call in requestAdDetail.
     */
    public static final Object LOCK = new Object();
    /**
     * 上下文
     */
    public Context context;
    /**
     * SDK配置
     */
    public VoiceConfig config;
    /**
     * launchLanding calls onAdShow on this listener; null is checked before use.
     */
    public VoiceAdListener adListener;
    public AdSlot adSlot;

    /**
     * Result of the last successful detail request, replaced under LOCK each time.
     */
    public AdSessionData adSessionData;
    public boolean isLoaded = false;
    /**
     * 广告加载锁 {@link #loadAd(Context, AdSlot, AdLoadCallback)}
     */
    public AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Flipped by the first loadAd, so the crash handler is installed only once.
     */
    public final AtomicBoolean initFlag = new AtomicBoolean(false);

    public AdRequester adRequester = new AdRequester();
    /**
     * Runs the login before any detail fetch; its result arrives in DebugAdLoadCallback.
     */
    public LoginRequester loadPipeline = new LoginRequester();

    /**
     * Builds a default slot when none is set, so this method never returns null.
     */
    public AdSlot getAdSlot() {
        if (adSlot == null) {
            adSlot = new AdSlot.Builder().build();
        }
        return adSlot;
    }

    /**
     * 拉取广告前的准备工作
     */
    public void loadAd(Context context, AdSlot slot, AdLoadCallback callback) {
        // The slot is stored even when the load is then rejected below.
        adSlot = slot;
        // Without a context or config, the load fails with code 50003 before any flag is touched.
        if (this.context == null || config == null) {
            callback.onAdLoadError(50003, "请先初始化语音红包SDK");
            return;
        }
        // compareAndSet lets only the first call, across all threads, install CrashReporter as the
        // default uncaught-exception handler.
        if (initFlag.compareAndSet(false, true)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReporter());
        }
        SpUtils.getPrefs().edit().putString("key_app_resource_id", slot.getResourceId()).apply();
        // Only the caller that flips loading from false to true continues; a call made meanwhile
        // gets 50006. The flag is cleared in requestAdDetail's callbacks or in
        // DebugAdLoadCallback.onFailure.
        if (loading.compareAndSet(false, true)) {
            SharedPreferences.Editor editor = SpUtils.getPrefs().edit();
            editor.remove("duplicates_exclude_question");
            editor.apply();
            // This passes the context argument, not the stored this.context.
            loadPipeline.loadFullStream(context, slot, new DebugAdLoadCallback(this, context, slot, callback));
        } else {
            callback.onAdLoadError(50006, "正在加载中...");
        }
    }

    /**
     * 拉取广告详情
     */
    public void requestAdDetail(AdSlot slot, LoginResult loginResult, String preLogId, AdLoadCallback callback) {
        // Uses the login token when a login result exists, otherwise the token kept in
        // preferences.
        String token = loginResult != null ? loginResult.getToken() : SpUtils.getSpeechToken();
        adRequester.fetchAdDetail(slot, token, preLogId, new ApiCallback<AdvertDistributeDetails>() {
            @Override
            public void onSuccess(AdvertDistributeDetails result) {
                // loading is cleared on both success and failure, before any retry below, so a
                // retry runs without the flag held.
                loading.set(false);
                // If the ad asks for an install check and its package is already installed, the
                // request repeats with this result's logId as preLogId. It keeps repeating until
                // an ad comes back without the check or for a package that is not installed.
                if (result.getAdvertTypeData().getCheckHasInstall() == 1 && AppUtils.isAppInstalled(context, result.getPackageName())) {
                    requestAdDetail(slot, loginResult, result.getLogId(), callback);
                } else {
                    synchronized (LOCK) {
                        // The new session replaces the previous one, and the callback runs inside
                        // the same lock.
                        adSessionData = new AdSessionData(slot, loginResult, result);
                        if (callback != null) {
                            callback.onAdLoaded(adSessionData);
                        }
                    }
                }
            }

            @Override
            public void onFailure(ApiError error) {
                loading.set(false);
                if (callback != null) {
                    callback.onAdLoadError(error.code, error.message);
                }
            }
        });
    }

    /**
     * 上报一次广告错误
     */
    public final void reportError(VoiceAdListener listener, AdSessionData sessionData, int error) {
        // The token comes from the session's login result when present, else from preferences.
        String token = sessionData != null && sessionData.loginResult != null ? sessionData.loginResult.getToken() : SpUtils.getSpeechToken();

        String code = String.valueOf(error);
        // Any failure while building or sending the upload is swallowed, so the listener below is
        // still told about the error.
        try {
            String appId = InstanceHolder.INSTANCE.config != null ? ErrorLogger.nullToEmpty(InstanceHolder.INSTANCE.config.getAppId()) : "";
            String slotId = "";
            String rawUserId = "";
            String userId = "";
            if (InstanceHolder.INSTANCE.getAdSlot() != null) {
                slotId = ErrorLogger.nullToEmpty(InstanceHolder.INSTANCE.getAdSlot().getResourceId());
                // rawUserId comes from the "key_user_id" preference, while userId comes from the
                // slot.
                rawUserId = SpUtils.getPrefs().getString("key_user_id", "");
                userId = ErrorLogger.nullToEmpty(InstanceHolder.INSTANCE.getAdSlot().getUserId());
            }
            UploadErrorData data = new UploadErrorData("", appId, slotId, rawUserId, userId, code, 5);
            // Sent with a Bearer token header and an empty callback, so the upload's outcome is
            // ignored.
            ApiClient.ApiClientHolder.instance.service.reportDeviceError("Bearer " + token, ApiClient.ApiClientHolder.instance.buildParams(data)).enqueue(new EmptyCallback<>());
        } catch (Throwable ex) {
        }
        if (listener != null) {
            listener.onAdError(error);
        }
    }

    /**
     * When no context is set, reads the Application from android.app.ActivityThread by reflection.
     * If that fails, it returns the null context.
     */
    public Context getAppContext() {
        if (context == null) {
            try {
                Class<?> activityThreadClass =
                        Class.forName("android.app.ActivityThread");
                Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(activityThreadClass);
                return (Context) activityThread.getClass().getMethod("getApplication").invoke(activityThread);
            } catch (Throwable ignored) {
            }
        }
        return context;
    }

    public static void launchLanding(AdManager manager, Context context, LandingPageDetails details) {
        // 非远程进程时绑定远程服务，已绑定则直接执行
        RemoteAdBridge binder = RemoteAdBridge.VoiceReadStateHolder.INSTANCE;
        // Only outside the remote process: with no remote interface held, binds
        // VoiceReadRemoteService with auto-create. Otherwise it registers the Call on the held
        // interface. A failing register drops the cached interface, so the next launch binds
        // again.
        if (!AppInfoUtils.isRemoteProcess(context)) {
            Call initTask = new Call(binder);
            IVoiceReadRemote remote = binder.service;
            if (remote == null) {
                context.bindService(new Intent(context, VoiceReadRemoteService.class), binder.new RemoteServiceConnection(initTask), Context.BIND_AUTO_CREATE);
            } else {
                try {
                    initTask.register(remote);
                } catch (Exception e) {
                    binder.service = null;
                }
            }
        }
        AdvertDistributeDetails advertDetails = details.getAdvertDetails();
        EventTracker reportManager = EventTracker.Holder.instance;
        // Tracking data is reset for this ad before the activity opens.
        reportManager.reportDependData = ReportDependData.createWithAdvertDetails(advertDetails);
        reportManager.dependDataCache.clear();

        Intent intent = new Intent(context, SpeechVoiceEnterSloganActivity.class);
        // The details travel as an Intent extra, so LandingPageDetails must be Serializable or
        // Parcelable.
        intent.putExtra("extra_landing_page_details", details);
        context.startActivity(intent);

        // 展示上报：服务端确认展示后回调宿主 onAdShow，每个广告一次
        ApiCallback<Boolean> showCallback = new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean shown) {
                SharedPreferences preferences = SpUtils.getPrefs();
                // onAdShow fires only when the server answers true and
                // "key_is_upload_ad_show_success" is not yet set. The flag is then set, so later
                // confirmations do not repeat the callback.
                if (Boolean.TRUE.equals(shown) && !preferences.getBoolean("key_is_upload_ad_show_success", false)) {
                    preferences.edit().putBoolean("key_is_upload_ad_show_success", true).apply();
                    if (manager.adListener != null) {
                        manager.adListener.onAdShow();
                    }
                }
            }
        };
        String advertType = advertDetails.getAdvertType();
        // Types "3" or "8" with taskType 2 use the task endpoint. Otherwise, type "3" with
        // isExperience 1 uses the experience endpoint, and everything else uses getAdvert. For
        // example, type "8" with taskType 1 falls through to getAdvert.
        boolean isTaskAdvert = TextUtils.equals(advertType, "3") || TextUtils.equals(advertType, "8");
        if (isTaskAdvert && advertDetails.getAdvertTypeData().getTaskType() == 2) {
            ApiClient.ApiClientHolder.instance.getTaskAdvert(advertDetails.getLogId(), advertDetails.getAdvertTypeData().getTagId()).enqueue(showCallback);
        } else if (TextUtils.equals(advertType, "3") && advertDetails.getAdvertTypeData().getIsExperience() == 1) {
            ApiClient.ApiClientHolder.instance.getExperienceAdvert(advertDetails.getLogId(), advertDetails.getAdvertTypeData().getTagId()).enqueue(showCallback);
        } else {
            ApiClient.ApiClientHolder.instance.getAdvert(advertDetails.getLogId(), advertDetails.getAdvertTypeData().getTagId()).enqueue(showCallback);
        }
        Map<String, Object> showParams = new HashMap<>();
        showParams.put("pageType", advertDetails.getAdvertTypeData().getTaskType());
        showParams.put("adType", advertDetails.getAdvertType());
        // The ad_show_view event is tracked on every launch, whatever the server answers above.
        EventTracker.reportEventWithData("ad_show_view", showParams);

        // Types "7" and "9" also report the slot's nickname; getAdSlot supplies a default slot if
        // none was set.
        boolean isBatchAlipay = TextUtils.equals("7", advertType) || TextUtils.equals("9", advertType);
        if (isBatchAlipay) {
            ApiClient.ApiClientHolder.instance.reportNickname(advertDetails.getLogId(), manager.getAdSlot().getNickname()).enqueue(new EmptyCallback<>());
        }
    }

}
