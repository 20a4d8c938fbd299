// Stand-in for the AnyThink (TopOn) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;

import adstub.AdStub;

/** A native placement: a request answers with one placeholder ad, which getNativeAd() hands out once. */
public class ATNative {

    private final Context context;
    private final ATNativeNetworkListener listener;
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void makeAdRequest() {
        AdStub.post(() -> {
            if (AdStub.fails()) {
                listener.onNativeAdLoadFail(new AdError(String.valueOf(AdStub.FAIL_CODE), AdStub.FAIL_MSG));
            } else {
                nativeAd = new NativeAd(context);
                listener.onNativeAdLoaded();
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = nativeAd;
        nativeAd = null;
        return ad;
    }
}
