/*
 * Receives the login result of the pipeline started by AdManager.loadAd and sets the debug advert
 * type before fetching ad details. In debug mode it shows a DebugTypeDialog and waits for a
 * choice. Otherwise, or if the dialog throws, it sets type 1 and requests details at once. A login
 * failure clears the manager's loading flag and reports the error.
 */
package com.meltara.speech.voicereadsdk.ad;

import android.content.Context;
import android.content.DialogInterface;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.LoginResult;
import com.meltara.speech.voicereadsdk.dialog.DebugTypeDialog;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;

public class DebugAdLoadCallback extends ApiCallback<LoginResult> {
    public final AdManager manager;

    public final Context context;

    public final AdSlot slot;

    public final AdLoadCallback listener;

    public DebugAdLoadCallback(AdManager manager, Context context, AdSlot slot, AdLoadCallback callback) {
        this.manager = manager;
        this.context = context;
        this.slot = slot;
        this.listener = callback;
    }

    private void onDebugTypeSelected(AdSlot slot, LoginResult loginResult, AdLoadCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Dialog rows are zero-based and types start at 1, so picking the third row (which = 2)
        // sets type 3.
        int adType = which + 1;
        this.manager.config.setDebugAdvertType(adType);
        this.manager.requestAdDetail(slot, loginResult, "", callback);
    }

    @Override
    public void onSuccess(LoginResult result) {
        if (this.manager.config.isDebug()) {
            try {
                DebugTypeDialog debugTypeDialog = new DebugTypeDialog(context);

                AdSlot slot = this.slot;
                AdLoadCallback callback = this.listener;
                debugTypeDialog.listener = (d, w) -> {onDebugTypeSelected(slot, result, callback, d, w);};

                debugTypeDialog.show();
                // Returning here leaves loading set until a type is picked and the detail request
                // ends.
                return;
            } catch (Exception ignored) {
            }
        }
        this.manager.config.setDebugAdvertType(1);
        this.manager.requestAdDetail(this.slot, result, "", listener);
    }

    @Override
    public void onFailure(ApiError error) {
        // Clearing the flag lets the next loadAd call proceed.
        this.manager.loading.set(false);
        if (this.listener != null) {
            this.listener.onAdLoadError(error.code, error.message);
        }
    }
}
