/*
 * Creates a fresh AnyThink interstitial for each showAd call, keeps it in the interstitial field
 * and starts its load. The listener shows the ad once it reports loaded and ready. A null
 * activity, a failed load and a real close all reach the caller as onInterstitialAdClose. Shows
 * and clicks are tracked through EventTracker with the scene number.
 */
package app.core.base.ad;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import app.core.base.listener.InterstitialListener;
import app.core.base.util.EventTracker;
import app.core.base.util.tool.LogUtil;

/**
 * The interstitial: an AnyThink interstitial, loaded for a page and shown on it once loaded. A load that fails,
 * or a call with no page, ends as a close, so the page goes on.
 */
public class InterstitialAdManager {

    private static final String TAG = "InterstitialAdManager";
    /** The AnyThink interstitial placement. */
    public static final String PLACEMENT_ID = "interstitial";

    public static volatile InterstitialAdManager instance;
    public ATInterstitial interstitial;

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * The listener must not be null, since each path calls it without a check.
     */
    public void showAd(final Activity activity, final int scene, final InterstitialListener listener) {
        if (activity == null) {
            LogUtil.error(TAG, "no activity to show on, scene = " + scene);
            listener.onInterstitialAdClose();
            return;
        }
        final ATInterstitial ad = new ATInterstitial(activity, PLACEMENT_ID);
        // The field holds only the latest ad; destroy clears this reference and does nothing else.
        interstitial = ad;
        ad.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // When the loaded ad is not ready, this callback does nothing more.
                if (ad.isAdReady()) {
                    ad.show(activity);
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError error) {
                LogUtil.error(TAG, "load fail " + error.getCode() + " " + error.getDesc());
                listener.onInterstitialAdClose();
            }

            @Override
            public void onInterstitialAdShow() {
                EventTracker.Tracker.getInstance().trackEvent(TAG, "InterstitialAd", "SHOW", scene, "scene = " + scene);
            }

            @Override
            public void onInterstitialAdClicked() {
                EventTracker.Tracker.getInstance().trackEvent(TAG, "InterstitialAd", "CLICK", scene, "scene = " + scene);
            }

            @Override
            public void onInterstitialAdClose() {
                listener.onInterstitialAdClose();
            }
        });
        // The listener is set before load, so no load callback can arrive unhandled.
        ad.load();
    }

    public void destroy() {
        interstitial = null;
    }
}
