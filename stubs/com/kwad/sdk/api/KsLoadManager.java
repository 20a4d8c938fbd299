// Stand-in for the Kuaishou ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.kwad.sdk.api;

import adstub.AdStub;

public class KsLoadManager {

    public interface SplashScreenAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    /** Answers on the main thread with one placeholder splash. */
    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.fails()) {
                listener.onError(AdStub.FAIL_CODE, AdStub.FAIL_MSG);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }
}
