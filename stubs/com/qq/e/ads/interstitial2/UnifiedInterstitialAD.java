// Stand-in for the GDT (Tencent YLH) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import adstub.AdStub;

/**
 * A placeholder full-screen interstitial. Loads fail until GDTAdSdk.init has run; the listener hears every call on
 * the main thread. Shown over the page: opened and exposed at once, a tap clicks, "×" closes it.
 */
public class UnifiedInterstitialAD {

    public static final int NOT_INIT = 2001;
    private final UnifiedInterstitialADListener listener;
    private volatile boolean valid;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public boolean isValid() {
        return valid;
    }

    public int getECPM() {
        return (int) AdStub.ecpmValue();
    }

    public void loadFullScreenAD() {
        AdStub.post(() -> {
            if (GDTAdSdk.getAppId() == null) {
                listener.onNoAD(new AdError(NOT_INIT, "GDTAdSdk not initialised"));
            } else if (AdStub.fails()) {
                listener.onNoAD(new AdError(AdStub.FAIL_CODE, AdStub.FAIL_MSG));
            } else {
                valid = true;
                listener.onADReceive();
                listener.onRenderSuccess();
                listener.onVideoCached();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        valid = false;
        AdStub.showFullScreen(activity, "AD", () -> {
            listener.onADOpened();
            listener.onADExposure();
        }, listener::onADClicked, listener::onADClosed);
    }
}
