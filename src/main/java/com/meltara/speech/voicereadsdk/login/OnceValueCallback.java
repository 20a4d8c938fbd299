/*
 * Value callback that cancels the pending timeout task and then starts a login, at most once for
 * each shared flag.
 */
package com.meltara.speech.voicereadsdk.login;

import android.content.Context;
import android.webkit.ValueCallback;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.http.ApiCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 收到回调值后，发出登录请求
 */
public class OnceValueCallback implements ValueCallback<String> {

    public final LoginRequester owner;
    public final AdSlot slot;

    public final Context context;
    public final ApiCallback callback;
    public final AtomicBoolean ran;

    /**
     * This task is removed from owner.mainHandler when a value arrives; the received value itself
     * is not used.
     */
    public final Runnable timeoutRunnable;

    public OnceValueCallback(LoginRequester owner, Runnable timeoutRunnable, AtomicBoolean ran, Context context, AdSlot slot, ApiCallback callback) {
        this.owner = owner;
        this.timeoutRunnable = timeoutRunnable;
        this.ran = ran;
        this.context = context;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void onReceiveValue(String value) {
        // 移除超时任务
        owner.mainHandler.removeCallbacks(timeoutRunnable);
        // 只执行一次
        if (!ran.getAndSet(true)) {
            owner.login(context, slot, callback);
        }
    }
}
