/*
 * Runs a GDT full-screen interstitial (UnifiedInterstitialAD) as a rewarded video for the
 * mediation framework. load creates the ad on a pool thread, but only when the Context is an
 * Activity, and starts the full-screen load. Its listener maps receive to load success (with the
 * eCPM under client bidding), exposure to a show plus an immediate verified reward, and click and
 * close to the matching rewarded callbacks. isReadyCondition checks isValid with a bounded wait,
 * and showAd shows the ad on the UI thread; all of them share the single ad field.
 */
package com.ads.gromore.custom.ylh;

import android.app.Activity;
import android.content.Context;

import com.ads.gromore.custom.gdt.ThreadUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import app.core.base.util.tool.LogUtil;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 【优量汇】插屏变身激励视频
 */
public class YlhCustomerRewardInterstitial extends MediationCustomRewardVideoLoader {

    private static final String TAG = "YlhCustomerRewardInterstitial";

    /**
     * It is volatile because load's pool thread writes it, while the readiness task, the listener
     * and the UI-thread show read it.
     */
    private volatile UnifiedInterstitialAD mUnifiedInterstitialAD;

    /**
     * 是否使用参与竞价
     * 使用GroMore平台配置的竞价方式 返回 1是使用 0是不使用
     *
     * @return boolean
     */
    public boolean isClientBidding() {
        // Only a bidding type of 1 sends the eCPM with the load success.
        return getBiddingType() == 1;
    }

    @Override
    public AdIsReadyStatus isReadyCondition() {
        Future<AdIsReadyStatus> submit = ThreadUtils.runOnThreadPool(new Callable<AdIsReadyStatus>() {
            @Override
            public AdIsReadyStatus call() throws Exception {
                // Both a missing ad and one that no longer reports isValid count as not ready.
                if (mUnifiedInterstitialAD == null || !mUnifiedInterstitialAD.isValid()) {
                    return AdIsReadyStatus.AD_IS_NOT_READY;
                } else {
                    return AdIsReadyStatus.AD_IS_READY;
                }
            }
        });
        AdIsReadyStatus ret = AdIsReadyStatus.AD_IS_NOT_READY;
        try {
            // Blocks for at most 500 ms; a timeout or any other exception falls through to
            // AD_IS_NOT_READY.
            ret = submit.get(500, TimeUnit.MILLISECONDS);
            if (null == ret) {
                ret = AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret = AdIsReadyStatus.AD_IS_NOT_READY;
        }

        return ret;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                // UnifiedInterstitialAD needs an Activity here; any other Context fails the load
                // with code -2 and creates no ad.
                if (context instanceof Activity) {
                    mUnifiedInterstitialAD = new UnifiedInterstitialAD((Activity) context, mediationCustomServiceConfig.getADNNetworkSlotId(), new UnifiedInterstitialADListener() {
                        @Override
                        public void onADReceive() {
                            LogUtil.error(TAG, "onADReceive");
                            if (isClientBidding()) {
                                // This reads the field assigned when the ad was built, which is
                                // set before loadFullScreenAD starts the request.
                                double ecpm = mUnifiedInterstitialAD.getECPM();
                                if (ecpm <= 0) {
                                    // A non-positive eCPM is sent as 1, so a reported 0 bids 1.0.
                                    ecpm = 1;
                                }
                                LogUtil.debug(TAG, "ecpm:" + ecpm);
                                callLoadSuccess(ecpm);
                            } else {
                                callLoadSuccess();
                            }
                        }

                        @Override
                        public void onVideoCached() {
                            LogUtil.error(TAG, "onVideoCached");
                            // Passes the video-cached signal on to the framework.
                            callAdVideoCache();
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            if (adError != null) {
                                LogUtil.error(TAG, "onNoAD errorCode = " + adError.getErrorCode() + " errorMessage = " + adError.getErrorMsg());
                                callLoadFail(adError.getErrorCode(), adError.getErrorMsg());
                            } else {
                                // A null error still fails the load, with code -2 and the message
                                // "no ad".
                                callLoadFail(-2, "no ad");
                            }
                        }

                        @Override
                        public void onADOpened() {
                            // Opening is only logged; the show is reported on exposure.
                            LogUtil.error(TAG, "onADOpened");
                        }

                        @Override
                        public void onADExposure() {
                            LogUtil.error(TAG, "onADExposure");
                            callRewardVideoAdShow();
                            // As with exposure, the reward is verified the moment the ad is shown,
                            // with rewardVerify always true.
                            callRewardVideoRewardVerify(new MediationRewardItem() {
                                @Override
                                public float getAmount() {
                                    // The amount comes from the AdSlot, or 0 without one; the name
                                    // below falls back to an empty string the same way.
                                    return adSlot != null ? adSlot.getRewardAmount() : 0;
                                }

                                @Override
                                public String getRewardName() {
                                    return adSlot != null ? adSlot.getRewardName() : "";
                                }

                                @Override
                                public boolean rewardVerify() {
                                    return true;
                                }

                                @Override
                                public Map<String, Object> getCustomData() {
                                    return null;
                                }
                            });
                        }

                        @Override
                        public void onADClicked() {
                            LogUtil.error(TAG, "onADClicked");
                            callRewardVideoAdClick();
                        }

                        @Override
                        public void onADLeftApplication() {
                            LogUtil.error(TAG, "onADLeftApplication");
                        }

                        @Override
                        public void onADClosed() {
                            LogUtil.error(TAG, "onADClosed");
                            // Only the close is reported; the ad field is not cleared here.
                            callRewardVideoAdClosed();
                        }

                        // Render success and failure produce no callbacks to the framework.
                        @Override
                        public void onRenderSuccess() {

                        }

                        @Override
                        public void onRenderFail() {

                        }
                    });
                    // Results of this load arrive only through the listener above: receive, no ad,
                    // or cached.
                    mUnifiedInterstitialAD.loadFullScreenAD();
                } else {
                    callLoadFail(-2, "context is not Activity");
                }
            }
        });
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loserBidReason, Map<String, Object> extraOffers) {
        // Only delegates; no bid result is forwarded to the GDT ad.
        super.receiveBidResult(win, winnerPrice, loserBidReason, extraOffers);
    }

    @Override
    public void onResume() {
        // The lifecycle hooks only log and leave the ad in place.
        LogUtil.info("TMe custom", "onResume");
    }

    @Override
    public void onPause() {
        LogUtil.info("TMe custom", "onPause");
    }

    @Override
    public void onDestroy() {
        LogUtil.info("TMe custom", "onDestroy");
    }

    @Override
    public void showAd(Activity activity) {
        LogUtil.error(TAG, "自定义的showAd");

        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // Only a null check is made here; validity is left to isReadyCondition.
                if (mUnifiedInterstitialAD != null) {
                    mUnifiedInterstitialAD.showFullScreenAD(activity);
                }
            }
        });

    }

}
