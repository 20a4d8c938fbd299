/*
 * Loads a full-screen video ad through TTAdSdk to serve as an interstitial and passes its events
 * on to the mediation framework. loadCustomNetworkAd requires an Activity, reads app_id and
 * slot_id in parseConfig, waits for MobrainATInitManager to initialise the SDK, then requests the
 * ad with size, mute setting, user ID and user data from config. The ad is kept only once
 * onFullScreenVideoCached delivers it; then either a bid price goes to mBiddingListener or
 * mLoadListener hears that it is cached. show attaches the interaction listener and plays the ad
 * only when isAdReady holds.
 */
package com.anythink.network.mobrain;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.Map;

public class MobrainATInterstitialAdapter extends CustomInterstitialAdapter {

    /**
     * Stays null until the ad's show callback builds it.
     */
    private Map<String, Object> networkInfo;
    public String slotId;
    public MobrainATConfig config;
    /**
     * Set only in the cached callback, so it stays null while the video is still loading.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Set to true by startBiddingRequest so the cached callback reports a price instead of a plain
     * load.
     */
    public boolean isBidding =false;

    @Override
    public void destory() {
        // Releases the ad through its mediation manager, and only when both the ad and the manager
        // exist.
        if (fullScreenAd != null && fullScreenAd.getMediationManager() != null) {
            fullScreenAd.getMediationManager().destroy();
        }
    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        return networkInfo;
    }

    @Override
    public String getNetworkName() {
        return MobrainATInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return MobrainATInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        // Ready means an ad has been cached and its mediation manager also reports it as ready.
        return fullScreenAd != null && fullScreenAd.getMediationManager().isReady();
    }

    @Override
    public void loadCustomNetworkAd(final Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        // The Activity is required because it is later cast and passed to createAdNative.
        if(!(context instanceof Activity)){
            notifyATLoadFail("", "Gromore: context must be activity");
            return;
        }
        // Stops before SDK initialisation when app_id or slot_id is empty.
        if (!parseConfig(context, serverExtra, localExtra)) {
            notifyATLoadFail("", "app_id or slot_id is empty!");
            return;
        }
        // The request is built only after initialisation succeeds; a failure message is passed
        // straight to the load-fail notification.
        MobrainATInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }

            @Override
            public void onSuccess() {
                AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(slotId)
                        .setImageAcceptedSize(config.mWidth, config.mHeight)
                        .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(config.videoSound == 0).build());

                // User ID and user data are optional and set only when non-empty.
                if (!TextUtils.isEmpty(config.mUserId)) {
                    adSlotBuilder.setUserID(config.mUserId);
                }
                if (!TextUtils.isEmpty(config.mUserData)) {
                    adSlotBuilder.setUserData(config.mUserData);
                }

				AdSlot adSlot = adSlotBuilder.build();

                TTAdSdk.getAdManager().createAdNative((Activity) context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        notifyATLoadFail(code + "", message);
                    }

                    // The ad delivered here is not stored, so isAdReady stays false until the
                    // cached callback runs.
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }

                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        fullScreenAd = ttFullScreenVideoAd;

                        if(isBidding){

                            // The price is worked out and reported on the network request thread.
                            runOnNetworkRequestThread(new Runnable() {
                                @Override
                                public void run() {
                                    double ecpm = 0;
                                    try{
                                        // The best eCPM string is divided by 100, e.g. "250" gives
                                        // 2.5; any failure leaves ecpm at 0.
                                        ecpm = Double.parseDouble(fullScreenAd.getMediationManager().getBestEcpm().getEcpm()) / 100;
                                    }catch (Throwable throwable){
                                        // ignored, falls back to the cached price
                                    }
                                    // A zero or negative price falls back to the best price in the
                                    // ad's cache.
                                    if(ecpm <= 0){
                                        ecpm = MobrainUtil.getBestPriceInCacheNew(fullScreenAd);
                                    }

                                    mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, System.currentTimeMillis()+"", null, config.currency), null);
                                }
                            });
                        }else if (mLoadListener != null) {
                            mLoadListener.onAdCacheLoaded();
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag must be set before loading; true is returned at once because the price arrives
        // asynchronously.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);
        return true;
    }


    @Override
    public void show(Activity activity) {
        // When no ad is ready, show does nothing and no event is sent.
        if (isAdReady()) {
            // The listener is attached before showFullScreenVideoAd so the show event is not
            // missed.
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onSkippedVideo() {

                }

                @Override
                public void onVideoComplete() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdVideoEnd();
                    }
                }

                @Override
                public void onAdShow() {
                    // The network info is built at show time, so getNetworkInfoMap returns null
                    // before the first show.
                    networkInfo = MobrainATConst.buildNetworkInfoMap(fullScreenAd);
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdShow();
                    }
                }

                // A tap on the video bar is the event reported as an interstitial click.
                @Override
                public void onAdVideoBarClick() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdClicked();
                    }
                }

                @Override
                public void onAdClose() {
                    if (mImpressListener != null) {
                        mImpressListener.onInterstitialAdClose();
                    }
                }
            });

            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Reads app_id and slot_id from the server extras and returns false if either is empty. Only
     * when both are present is config built and the interstitial local extras parsed into it.
     */
    private boolean parseConfig(Context context, Map<String, Object> requestInfo, Map<String, Object> localExtra) {
        String appid = ATInitMediation.getStringFromMap(requestInfo, "app_id");
        slotId = ATInitMediation.getStringFromMap(requestInfo, "slot_id");
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(slotId)) {
            return false;
        }
        config = new MobrainATConfig(context, requestInfo);
        config.parseInterstitialLocalExtra(localExtra);
        return true;
    }
}
