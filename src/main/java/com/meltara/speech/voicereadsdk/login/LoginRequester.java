/*
 * loadFullStream schedules a runnable on the main thread after OAID_TIMEOUT and requests the OAID
 * at the same time. Both share one AtomicBoolean, and the OAID callback also receives the
 * runnable. login sends the app id, slot ids, OAID and cached device id. On success it stores the
 * token in memory and preferences, queues the installed-apps upload, then passes the result on;
 * failures go straight to the caller.
 */
package com.meltara.speech.voicereadsdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.util.BackgroundExecutor;
import com.meltara.speech.voicereadsdk.util.DeviceInfo;
import com.meltara.speech.voicereadsdk.util.SpUtils;
import com.meltara.speech.voicereadsdk.util.UploadInstalledAppsTask;
import com.meltara.speech.voicereadsdk.util.UploadOwner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 登录：先取 OAID（最多等 OAID_TIMEOUT 毫秒），再请求 /v1/user/login 并保存 token
 */
public class LoginRequester implements UploadOwner {

    public static final long OAID_TIMEOUT = 2000L;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public void loadFullStream(Context context, AdSlot slot, ApiCallback<LoginResult> callback) {
        // Created per call, so separate logins don't share the flag.
        AtomicBoolean ran = new AtomicBoolean(false);
        Runnable timeout = new OnceRunnable(this, ran, context, slot, callback);
        mainHandler.postDelayed(timeout, OAID_TIMEOUT);
        DeviceInfo.getOaid(context, new OnceValueCallback(this, timeout, ran, context, slot, callback));
    }

    public void login(Context context, AdSlot slot, ApiCallback callback) {
        // AdManager's config must already be set, or getAppId throws here.
        String appId = AdManager.InstanceHolder.INSTANCE.config.getAppId();
        Map<String, Object> params = new HashMap<>();
        params.put("appId", appId);
        params.put("resourceId", slot.getResourceId());
        params.put("mediaUserId", slot.getUserId());
        params.put("oaid", DeviceInfo.getOaid(context, null));
        params.put("deviceId", DeviceInfo.getCachedDeviceId(context));
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        apiClient.service.login(apiClient.buildParams(params)).enqueue(new ApiCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                SpUtils.cachedToken = result.getToken();
                // apply writes preferences asynchronously; the in-memory token above is usable at
                // once.
                SpUtils.getPrefs().edit().putString("speech_token", result.getToken()).putString("key_app_id", appId).apply();
                BackgroundExecutor.executor.execute(new UploadInstalledAppsTask(LoginRequester.this, result.getToken(), context));
                // The caller hears of success only after the token is stored, so its next request
                // can use it.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }
}
