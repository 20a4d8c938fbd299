// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
