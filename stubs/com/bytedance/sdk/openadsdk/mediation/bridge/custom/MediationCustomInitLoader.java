// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adstub.AdStub;

public abstract class MediationCustomInitLoader {

    private static final Map<String, MediationCustomInitLoader> LOADED = new HashMap<>();
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean init;

    /** The platform's part: loads the init adapter by class name once, and runs then when it reports success. */
    public static void initThen(Context context, String className, String appId, Runnable then) {
        MediationCustomInitLoader loader = LOADED.get(className);
        if (loader == null) {
            loader = (MediationCustomInitLoader) AdStub.newInstance(className);
            LOADED.put(className, loader);
        }
        if (loader.init) {
            then.run();
            return;
        }
        loader.waiting.add(then);
        if (loader.waiting.size() == 1) {
            loader.initializeADN(context, new MediationCustomInitConfig(appId), new HashMap<>());
        }
    }

    public abstract String getNetworkSdkVersion();

    public abstract void initializeADN(Context context, MediationCustomInitConfig config, Map<String, Object> extra);

    public boolean isInit() {
        return init;
    }

    public final void callInitSuccess() {
        AdStub.post(() -> {
            init = true;
            for (Runnable r : waiting) {
                r.run();
            }
            waiting.clear();
        });
    }
}
