// Stand-in for the AnyThink (TopOn) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.anythink.banner.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {

    public interface EventListener {
        void onBannerAdShow();

        void onBannerAdClicked();

        void onBannerAdClose();
    }

    public EventListener mImpressionEventListener;

    public abstract View getBannerView();
}
