/*
 * Timeout task that starts a login unless its flag is already set. When the same AtomicBoolean is
 * also given to a OnceValueCallback, whichever of the two runs first calls login and the other
 * does nothing.
 */
package com.meltara.speech.voicereadsdk.login;

import android.content.Context;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.http.ApiCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 登录超时，发出登录请求
 */
public class OnceRunnable implements Runnable {

    public final LoginRequester owner;
    public final Context context;
    public final AdSlot slot;
    public final ApiCallback callback;
    public final AtomicBoolean ran;

    public OnceRunnable(LoginRequester owner, AtomicBoolean ran, Context context, AdSlot slot, ApiCallback callback) {
        this.owner = owner;
        this.ran = ran;
        this.context = context;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void run() {
        // getAndSet(true) returns false only for the first caller, so login runs at most once per
        // flag.
        if (!ran.getAndSet(true)) {
            owner.login(context, slot, callback);
        }
    }
}
