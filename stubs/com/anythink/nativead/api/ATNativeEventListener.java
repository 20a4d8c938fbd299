// Stand-in for the AnyThink (TopOn) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.anythink.nativead.api;

public interface ATNativeEventListener {
    void onAdImpressed(ATNativeAdView view);

    void onAdClicked(ATNativeAdView view);
}
