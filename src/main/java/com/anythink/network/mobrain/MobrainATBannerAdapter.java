/*
 * Loads a banner express ad through TTAdSdk and passes its events on to the mediation framework's
 * banner listeners. loadCustomNetworkAd checks that the context is an Activity, reads app_id and
 * slot_id in parseConfig, waits for MobrainATInitManager to initialise the SDK, then requests a
 * banner sized from config. The first returned ad becomes expressAd and its view becomes
 * bannerView. On a bidding request the price goes to mBiddingListener; otherwise mLoadListener is
 * told the ad is cached. When the ad is shown, the network info map is built and a dislike
 * callback is bound, so that a dislike choice closes the banner.
 */
package com.anythink.network.mobrain;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.api.ATBiddingListener;
import com.anythink.core.api.ATBiddingResult;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;

public class MobrainATBannerAdapter extends CustomBannerAdapter {

    /**
     * Tag for the debug and error logs written by bindDislike.
     */
    private final String logTag = getClass().getSimpleName();
    /**
     * Set from expressAd after a successful load and handed out by getBannerView; null until then.
     */
    private View bannerView;
    private TTNativeExpressAd expressAd;
    /**
     * Stays null until the ad's show callback builds it.
     */
    private Map<String,Object> networkInfo;
    /**
     * Assigned by parseConfig before the emptiness check, so it holds whatever slot_id was read
     * even when that check fails.
     */
    public String slotId;
    public MobrainATConfig config;
    /**
     * Set to true by startBiddingRequest before loading; it decides whether a loaded ad is
     * reported as a bid price or as a plain cache load.
     */
    public boolean isBidding =false;

    /**
     * Registers a dislike callback on the given Activity. Only a selection reacts, and it reports
     * the banner as closed; showing or cancelling the dislike dialog is ignored.
     */
    private void bindDislikeCallback(Activity activity, TTNativeExpressAd expressAd) {




        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {


            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {


                // The impression listener may not be attached yet, so each event is guarded.
                if (mImpressionEventListener != null) {
                    mImpressionEventListener.onBannerAdClose();
                }

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Finds an Activity for the dislike dialog. It walks up from the banner's parent to the first
     * ViewGroup and uses that view's context; if no such ancestor exists, it falls back to the
     * banner's own context. Any exception is logged and swallowed, so the show event that follows
     * in onAdShow is still reported.
     */
    private void bindDislike(View adView) {
        try {
            ViewParent content = adView.getParent();
            // The loop stops at the first ancestor that is a ViewGroup, or at null when the chain
            // runs out.
            while (!(content instanceof ViewGroup) && content != null) {

                content = content.getParent();
            }
            if (content != null) {
                Context context = ((ViewGroup) content).getContext();
                if (context instanceof Activity) {
                    bindDislikeCallback((Activity) context, expressAd);
                } else {
                    Log.d(logTag, "bindDislike fail:ATBannerView is not instanceof Activity");
                }
            } else {
                if (adView.getContext() instanceof Activity) {
                    bindDislikeCallback((Activity) adView.getContext(), expressAd);
                } else {
                    Log.d(logTag, "bindDislike fail:mActivity is not instanceof Activity");
                }
            }
        } catch (Throwable throwable) {
            Log.e(logTag, "bindDislike fail:" + throwable.getMessage());
        }
    }



    @Override
    public void destory() {
        // Guards against destory being called before any ad was loaded.
        if(expressAd != null){
            expressAd.destroy();
        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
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
        // Initialisation is asynchronous; the ad request is built only in onSuccess, so slotId and
        // config must already be set here.
        MobrainATInitManager.getInstance().initSDK(context, serverExtra, new MediationInitCallback() {
            @Override
            public void onFail(String message) {
                notifyATLoadFail("", message);
            }

            @Override
            public void onSuccess() {
                // Width and height come from config, which parseConfig filled from the banner's
                // local extras.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(slotId)
                        .setImageAcceptedSize(config.mWidth, config.mHeight)
                        .build();
                TTAdSdk.getAdManager().createAdNative((Activity) context).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        notifyATLoadFail(code + "", message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // Only the first ad is used; a null or empty list is reported as a load
                        // failure.
                        if (ads != null && ads.size() > 0) {
                            expressAd = ads.get(0);
                            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {



                                @Override
                                public void onAdClicked(View view, int type) {
                                    if (mImpressionEventListener != null) {
                                        mImpressionEventListener.onBannerAdClicked();
                                    }
                                }


                                @Override
                                public void onRenderFail(View view, String msg, int code) {

                                }

                                @Override
                                public void onRenderSuccess(View view, float width, float height) {

                                }

                                @Override
                                public void onAdShow(View view, int type) {

                                    // The network info is built when the ad is shown, so
                                    // getNetworkInfoMap returns null before the first show.
                                    networkInfo = MobrainATConst.buildNetworkInfoMap(expressAd);
                                    // Binding happens at show time because by then the banner view
                                    // has a parent chain that can lead to the hosting Activity.
                                    bindDislike(bannerView);
                                    if (mImpressionEventListener != null) {
                                        mImpressionEventListener.onBannerAdShow();
                                    }

                                }


                            });
                            // The view is stored before the load is reported, so getBannerView has
                            // it when the listeners react.
                            bannerView = expressAd.getExpressAdView();

                            if(isBidding){
                                // The price is worked out and reported on the network request
                                // thread, not inside the SDK callback.
                                runOnNetworkRequestThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        double ecpm = 0;
                                        try{
                                            // The best eCPM string is divided by 100, e.g. "1500"
                                            // gives 15.0; a missing manager or an unparseable
                                            // value throws and leaves ecpm at 0.
                                            ecpm = Double.parseDouble(expressAd.getMediationManager().getBestEcpm().getEcpm()) / 100;
                                        }catch (Throwable throwable){
                                            // ignored, falls back to the cached price
                                        }
                                        // A zero or negative price, including the failed parse
                                        // above, falls back to the best price in the ad's cache.
                                        if(ecpm <= 0){
                                            ecpm = MobrainUtil.getBestPriceInCacheNew(expressAd);
                                        }

                                        // Reports success with the price, the current time in
                                        // milliseconds as a string and the configured currency.
                                        mBiddingListener.onC2SBiddingResultWithCache(ATBiddingResult.success(ecpm, System.currentTimeMillis()+"", null, config.currency), null);
                                    }
                                });
                            }else if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded();
                            }
                        }else{
                            notifyATLoadFail("", "Gromore banner load fail:banner load success, but list is null");
                        }
                    }
                });
            }
        });
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, ATBiddingListener biddingListener) {
        // The flag must be set before loading so the load callback takes the bidding path; true is
        // returned at once because the price arrives later.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtra, localExtra);

        return true;
    }

    /**
     * Reads app_id and slot_id from the server extras and returns false if either is empty. Only
     * when both are present is config built and the banner local extras parsed into it.
     */
    private boolean parseConfig(Context context, Map<String, Object> requestInfo, Map<String, Object> localExtra) {
        String appid = ATInitMediation.getStringFromMap(requestInfo, "app_id");
        slotId = ATInitMediation.getStringFromMap(requestInfo, "slot_id");
        if (TextUtils.isEmpty(appid) || TextUtils.isEmpty(slotId)) {
            return false;
        }
        config = new MobrainATConfig(context, requestInfo);
        config.parseBannerLocalExtra(localExtra);
        return true;
    }
}
