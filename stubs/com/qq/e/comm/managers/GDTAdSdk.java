// Stand-in for the GDT (Tencent YLH) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    private static volatile String appId;

    public static void init(Context context, String id) {
        appId = id;
    }

    /** The app id given to init, or null before it. */
    public static String getAppId() {
        return appId;
    }
}
