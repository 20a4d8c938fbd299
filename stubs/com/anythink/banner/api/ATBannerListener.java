// Stand-in for the AnyThink (TopOn) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.anythink.banner.api;

import com.anythink.core.api.AdError;

public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError error);

    void onBannerShow();

    void onBannerClicked();

    void onBannerClose();
}
