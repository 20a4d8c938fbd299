// Stand-in for the AnyThink (TopOn) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
// The banner view is the platform's host for custom banner adapters: it loads the adapter its placement's
// setting (adstub.anythink.<placement id>) names, shows the adapter's view and hands on its events.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;

import java.util.Map;

import adstub.AdStub;

public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerListener listener;
    private CustomBannerAdapter adapter;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /** The price the adapter's bidding result named (0 without bidding). */
    public double getBiddingPrice() {
        return adapter == null ? 0 : adapter.biddingPrice;
    }

    public void loadAd() {
        Map<String, Object> config = AdStub.adapter("anythink", placementId);
        if (config == null) {
            AdStub.post(() -> listener.onBannerFailed(new AdError("", "no network for " + placementId)));
            return;
        }
        adapter = (CustomBannerAdapter) ATBaseAdAdapter.host(getContext(), config, new ATBaseAdAdapter.LoadListener() {
            @Override
            public void onAdCacheLoaded() {
                adapter.mImpressionEventListener = new CustomBannerAdapter.EventListener() {
                    @Override
                    public void onBannerAdShow() {
                        listener.onBannerShow();
                    }

                    @Override
                    public void onBannerAdClicked() {
                        listener.onBannerClicked();
                    }

                    @Override
                    public void onBannerAdClose() {
                        removeAllViews();
                        adapter.destory();
                        listener.onBannerClose();
                    }
                };
                listener.onBannerLoaded();
                removeAllViews();
                addView(adapter.getBannerView());
            }

            @Override
            public void onAdLoadError(String code, String message) {
                listener.onBannerFailed(new AdError(code, message));
            }
        });
    }
}
