// Stand-in for the AnyThink (TopOn) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
// host() is the platform's part: it loads the custom adapter class a setting names and drives it.
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adstub.AdStub;

public abstract class ATBaseAdAdapter {

    public interface LoadListener {
        void onAdCacheLoaded();

        void onAdLoadError(String code, String message);
    }

    public LoadListener mLoadListener;
    public ATBiddingListener mBiddingListener;
    /** The price of the last bidding result, kept by the platform. */
    public double biddingPrice;

    /**
     * Loads the adapter named by the unit's setting ("class" and the server extras it reads, "bidding" 1 for a
     * client bidding request) and asks it for an ad; the listener hears the result on the main thread.
     */
    public static ATBaseAdAdapter host(Context context, Map<String, Object> serverExtra, final LoadListener listener) {
        final ATBaseAdAdapter adapter = (ATBaseAdAdapter) AdStub.newInstance((String) serverExtra.get("class"));
        adapter.mLoadListener = new LoadListener() {
            @Override
            public void onAdCacheLoaded() {
                AdStub.post(listener::onAdCacheLoaded);
            }

            @Override
            public void onAdLoadError(String code, String message) {
                AdStub.post(() -> listener.onAdLoadError(code, message));
            }
        };
        Map<String, Object> localExtra = new HashMap<>();
        if ("1".equals(serverExtra.get("bidding"))) {
            adapter.mBiddingListener = (result, baseAd) -> AdStub.post(() -> {
                adapter.biddingPrice = result.price;
                listener.onAdCacheLoaded();
            });
            adapter.startBiddingRequest(context, serverExtra, localExtra, adapter.mBiddingListener);
        } else {
            adapter.loadCustomNetworkAd(context, serverExtra, localExtra);
        }
        return adapter;
    }

    public abstract void destory();

    public abstract Map<String, Object> getNetworkInfoMap();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                       ATBiddingListener biddingListener) {
        return false;
    }

    public void notifyATLoadFail(String code, String message) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoadError(code, message);
        }
    }

    public void runOnNetworkRequestThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
