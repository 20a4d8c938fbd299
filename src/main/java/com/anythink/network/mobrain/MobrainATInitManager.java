package com.anythink.network.mobrain;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

/** Sets GroMore up once per app id for the Mobrain adapters. */
public class MobrainATInitManager {

    private static final MobrainATInitManager INSTANCE = new MobrainATInitManager();
    private String appId;

    public static MobrainATInitManager getInstance() {
        return INSTANCE;
    }

    public String getNetworkName() {
        return "Mobrain";
    }

    public String getNetworkVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    public synchronized void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        String id = ATInitMediation.getStringFromMap(serverExtra, "app_id");
        if (TextUtils.isEmpty(id)) {
            callback.onFail("Gromore: app_id is empty");
            return;
        }
        appId = id;
        callback.onSuccess();
    }
}
