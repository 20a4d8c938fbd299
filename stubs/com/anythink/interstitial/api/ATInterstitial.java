// Stand-in for the AnyThink (TopOn) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;

import java.util.Map;

import adstub.AdStub;

/**
 * An interstitial placement: through the custom adapter its setting names (adstub.anythink.<placement id>), or
 * a placeholder over the page (shown at once, a tap clicks, "×" closes it).
 */
public class ATInterstitial {

    private final Context context;
    private final String placementId;
    private ATInterstitialListener listener;
    private CustomInterstitialAdapter adapter;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        Map<String, Object> config = AdStub.adapter("anythink", placementId);
        if (config != null) {
            adapter = (CustomInterstitialAdapter) ATBaseAdAdapter.host(context, config, new ATBaseAdAdapter.LoadListener() {
                @Override
                public void onAdCacheLoaded() {
                    listener.onInterstitialAdLoaded();
                }

                @Override
                public void onAdLoadError(String code, String message) {
                    listener.onInterstitialAdLoadFail(new AdError(code, message));
                }
            });
            return;
        }
        // With no adapter setting this stub asks no network: it posts a placeholder load, or a
        // failure when AdStub.fails() says so, where the AnyThink SDK requests its configured ad
        // networks.
        AdStub.post(() -> {
            if (AdStub.fails()) {
                listener.onInterstitialAdLoadFail(new AdError(String.valueOf(AdStub.FAIL_CODE), AdStub.FAIL_MSG));
            } else {
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return adapter != null ? adapter.isAdReady() : ready;
    }

    public void show(Activity activity) {
        if (adapter != null) {
            adapter.mImpressListener = new CustomInterstitialAdapter.EventListener() {
                @Override
                public void onInterstitialAdShow() {
                    listener.onInterstitialAdShow();
                }

                @Override
                public void onInterstitialAdClicked() {
                    listener.onInterstitialAdClicked();
                }

                @Override
                public void onInterstitialAdClose() {
                    listener.onInterstitialAdClose();
                }

                // The adapter's video end is dropped here because this stub's listener has no
                // video callbacks, unlike the AnyThink listener, which has them.
                @Override
                public void onInterstitialAdVideoEnd() {
                }
            };
            adapter.show(activity);
            return;
        }
        ready = false;
        AdStub.showFullScreen(activity, "AD", listener::onInterstitialAdShow, listener::onInterstitialAdClicked,
                listener::onInterstitialAdClose);
    }
}
