/*
 * Loads a GroMore rewarded video through the ad manager from AdSdkManager and shows it on the
 * given activity as soon as it is cached. The cached ad is kept in rewardAd so destroy can release
 * its mediation state. Show, click and close events go to RewardVideoListener, and a show is also
 * recorded in AdSdkManager. When the SDK reports a valid reward, the ecpm, slot id and network
 * name of the shown ad are packed into an AdRecord of type 1 and passed to onSuccess; an invalid
 * reward is only logged.
 */
package app.core.base.ad;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

import app.ad.feed.AdSdkManager;
import app.ad.feed.RewardInfo;
import app.core.base.listener.RewardVideoListener;
import app.core.base.util.tool.LogUtil;

/**
 * The rewarded video: a GroMore reward video, loaded for a page and shown on it as soon as it is cached.
 */
public class RewardVideoManager {

    private static final String TAG = "RewardVideoManager";
    /** The GroMore reward-video unit. */
    public static final String CODE_ID = "reward_video";
    /** The ad type a reward video is recorded under. */
    public static final int AD_TYPE = 1;

    public static volatile RewardVideoManager instance;
    public TTRewardVideoAd rewardAd;

    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    public void loadAndShow(final Activity activity, final RewardVideoListener listener, final int scene) {
        // Identifies this request in an error report.
        final String requestId = String.valueOf(System.currentTimeMillis());
        LogUtil.debug(TAG, "load scene = " + scene);
        AdSlot slot = new AdSlot.Builder().setCodeId(CODE_ID).build();
        AdSdkManager.getInstance().getAdManager().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.error(TAG, "load fail " + code + " " + message);
                listener.onError(code, requestId, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached(final TTRewardVideoAd ad) {
                rewardAd = ad;
                // The interaction listener is set before showRewardVideoAd, so the onAdShow of
                // this show cannot be missed.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The shown ad's mediation manager is stored in AdSdkManager before the
                        // caller hears that play started.
                        AdSdkManager.getInstance().recordShow(ad.getMediationManager());
                        listener.onRewardedVideoAdPlayStart();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        listener.onRewardedVideoAdPlayClicked();
                    }

                    @Override
                    public void onAdClose() {
                        listener.onRewardedVideoAdClosed();
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        RewardInfo info = new RewardInfo(extraInfo);
                        LogUtil.debug(TAG, "reward " + isRewardValid + " " + info.getRewardName() + " " + info.getRewardAmount());
                        if (isRewardValid) {
                            // The values come from the ad actually shown; for example, a show from
                            // network pangle, slot s1, ecpm 120 gives AdRecord{ecpm=120, adType=1,
                            // adId=s1, sdkName=csj}.
                            MediationAdEcpmInfo ecpm = ad.getMediationManager().getShowEcpm();
                            AdRecord record = new AdRecord(ecpm.getEcpm(), AD_TYPE);
                            record.setAdId(ecpm.getSlotId());
                            record.setSdkName(AdSdkManager.getInstance().getSourceName(ecpm.getSdkName()));
                            listener.onSuccess(record);
                        }
                    }
                });
                ad.showRewardVideoAd(activity);
            }
        });
    }

    public void destroy() {
        // Only the mediation manager is destroyed before the reference is dropped, so a second
        // destroy does nothing.
        if (rewardAd != null) {
            rewardAd.getMediationManager().destroy();
            rewardAd = null;
        }
    }
}
