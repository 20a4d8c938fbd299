/*
 * Singleton that the Mobrain adapters ask for the network name, the GroMore SDK version and a
 * check of the unit's server extras before loading.
 */
package com.anythink.network.mobrain;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.Map;

/** GroMore for the Mobrain adapters: its name and version, and the check of the app id a unit names. */
public class MobrainATInitManager {

    /**
     * Created eagerly, so every getInstance call returns this same object.
     */
    private static final MobrainATInitManager INSTANCE = new MobrainATInitManager();

    public static MobrainATInitManager getInstance() {
        return INSTANCE;
    }

    public String getNetworkName() {
        return "Mobrain";
    }

    public String getNetworkVersion() {
        // Asked of the SDK's ad manager on each call rather than stored.
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    /**
     * Starts nothing itself: a missing or empty app_id fails the callback, and anything else
     * reports success at once.
     */
    public void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback) {
        if (TextUtils.isEmpty(ATInitMediation.getStringFromMap(serverExtra, "app_id"))) {
            callback.onFail("Gromore: app_id is empty");
            return;
        }
        callback.onSuccess();
    }
}
