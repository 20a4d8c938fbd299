/*
 * Loads an AnyThink native ad and renders it into a given ATNativeAdView with a self-rendered
 * view. showAd first releases any earlier ad, stores the new view, scene, render view and optional
 * container, then calls loadAd. The load callbacks compare the current adView with the view
 * captured when the request was made, so a result that arrives after another show or a release is
 * dropped. The container, when given, is made visible on success and hidden on failure.
 */
package app.core.base.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import app.core.base.util.EventTracker;
import app.core.base.util.tool.LogUtil;

/**
 * The AnyThink native ad: loaded for a scene and rendered into the page's ATNativeAdView. The shared instance
 * serves one view at a time; a view of its own (AdCardView) makes its own manager.
 */
public class NativeAdManager {

    private static final String TAG = "NativeAdManager";
    /** The AnyThink native placement. */
    public static final String PLACEMENT_ID = "native";

    public static volatile NativeAdManager instance;
    public ATNativeAdView adView;
    public int scene;
    public View selfRenderView;
    /** Shown when the ad is there, hidden when none loads; may be null. */
    public FrameLayout container;
    public NativeAd nativeAd;

    /**
     * Used by getInstance; the fields stay empty until showAd sets them.
     */
    public NativeAdManager() {
    }

    /**
     * Only sets the fields; nothing loads until loadAd is called.
     */
    public NativeAdManager(ATNativeAdView adView, int scene, View selfRenderView) {
        this.adView = adView;
        this.scene = scene;
        this.selfRenderView = selfRenderView;
    }

    public static NativeAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new NativeAdManager();
                }
            }
        }
        return instance;
    }

    public void showAd(ATNativeAdView adView, int scene, View selfRenderView) {
        showAd(adView, scene, selfRenderView, null);
    }

    /**
     * Release comes first, so the previous ad is destroyed and a pending callback for the old view
     * finds a different adView and stops.
     */
    public void showAd(ATNativeAdView adView, int scene, View selfRenderView, FrameLayout container) {
        release();
        this.adView = adView;
        this.scene = scene;
        this.selfRenderView = selfRenderView;
        this.container = container;
        loadAd();
    }

    /**
     * Same as the three-argument showAd, so no container is shown or hidden.
     */
    public void showNativeAd(ATNativeAdView adView, int scene, View selfRenderView) {
        showAd(adView, scene, selfRenderView);
    }

    /**
     * adView must be set, since its context creates the request; the SHOW event is tracked when
     * the request is made, before any ad has loaded.
     */
    public void loadAd() {
        final ATNativeAdView view = adView;
        EventTracker.Tracker.getInstance().trackEvent(TAG, "NativeAd", "SHOW", scene, "scene = " + scene);
        // A one-element array lets the listener, built inside the constructor call, reach its own
        // ATNative once the assignment has run.
        final ATNative[] request = new ATNative[1];
        request[0] = new ATNative(view.getContext(), PLACEMENT_ID, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                NativeAd ad = request[0].getNativeAd();
                // A release or another show since the request leaves this ad unused.
                if (ad == null || adView != view) {
                    return;
                }
                nativeAd = ad;
                ad.setNativeEventListener(new ATNativeEventListener() {
                    @Override
                    public void onAdImpressed(ATNativeAdView view) {
                        LogUtil.debug(TAG, "native impressed, scene = " + scene);
                    }

                    @Override
                    public void onAdClicked(ATNativeAdView view) {
                        LogUtil.debug(TAG, "native clicked, scene = " + scene);
                    }
                });
                ad.renderAdContainer(view, selfRenderView);
                view.setVisibility(View.VISIBLE);
                if (container != null) {
                    container.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNativeAdLoadFail(AdError error) {
                LogUtil.error(TAG, "native load fail " + error.getCode() + " " + error.getDesc());
                // Hidden only while this request still owns the view, so a late failure cannot
                // hide the container of a newer ad.
                if (container != null && adView == view) {
                    container.setVisibility(View.GONE);
                }
            }
        });
        request[0].makeAdRequest();
    }

    public void release() {
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
        // Clearing adView is what makes callbacks from a still-pending request ignore their
        // result.
        adView = null;
        container = null;
    }

    public void destroyNativeAd() {
        release();
    }
}
