// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
// host() is the platform's part: it loads the adapter class a setting names and drives it.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Map;

import adstub.AdStub;

public abstract class MediationCustomRewardVideoLoader {

    private int biddingType;
    private String adnSlotId;
    private TTAdNative.RewardVideoAdListener loadListener;
    private TTRewardVideoAd ad;

    /**
     * Loads the adapter named by the setting ("class", "slot_id", "bidding" 1 or 0, and an optional init adapter
     * "init" with its "app_id"), initialises its network once, then asks it for an ad.
     */
    public static void host(final Context context, final AdSlot slot, Map<String, Object> adapter,
                            TTAdNative.RewardVideoAdListener listener) {
        final MediationCustomRewardVideoLoader loader =
                (MediationCustomRewardVideoLoader) AdStub.newInstance((String) adapter.get("class"));
        loader.biddingType = "1".equals(adapter.get("bidding")) ? 1 : 0;
        loader.adnSlotId = (String) adapter.get("slot_id");
        loader.loadListener = listener;
        Runnable load = () -> loader.load(context, slot, new MediationCustomServiceConfig(loader.adnSlotId));
        if (adapter.get("init") == null) {
            load.run();
        } else {
            MediationCustomInitLoader.initThen(context, (String) adapter.get("init"), (String) adapter.get("app_id"), load);
        }
    }

    public int getBiddingType() {
        return biddingType;
    }

    public abstract MediationConstant.AdIsReadyStatus isReadyCondition();

    public abstract void load(Context context, AdSlot adSlot, MediationCustomServiceConfig config);

    public abstract void showAd(Activity activity);

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public void receiveBidResult(boolean win, double winnerPrice, int loserBidReason, Map<String, Object> extra) {
    }

    /** Without bidding the price is the platform's (the ecpm setting). */
    public final void callLoadSuccess() {
        loaded(AdStub.ecpm());
    }

    public final void callLoadSuccess(double ecpm) {
        loaded(String.valueOf(ecpm));
    }

    private void loaded(final String ecpm) {
        AdStub.post(() -> {
            ad = new TTRewardVideoAd(new MediationBaseManager(
                    new MediationAdEcpmInfo(getClass().getSimpleName(), adnSlotId, ecpm)), this);
            loadListener.onRewardVideoAdLoad(ad);
            loadListener.onRewardVideoCached(ad);
        });
    }

    public final void callLoadFail(final int code, final String message) {
        AdStub.post(() -> loadListener.onError(code, message));
    }

    public final void callRewardVideoAdShow() {
        AdStub.post(() -> ad.getRewardAdInteractionListener().onAdShow());
    }

    public final void callRewardVideoAdClick() {
        AdStub.post(() -> ad.getRewardAdInteractionListener().onAdVideoBarClick());
    }

    public final void callRewardVideoAdClosed() {
        AdStub.post(() -> ad.getRewardAdInteractionListener().onAdClose());
    }

    public final void callRewardVideoRewardVerify(final MediationRewardItem item) {
        AdStub.post(() -> ad.getRewardAdInteractionListener().onRewardArrived(item.rewardVerify(), 0,
                TTRewardVideoAd.rewardBundle(item.getRewardName(), item.getAmount())));
    }

    /** The stand-in reports the video cached together with the load. */
    public final void callAdVideoCache() {
    }
}
