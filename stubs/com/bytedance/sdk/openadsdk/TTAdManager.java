// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
