/*
 * Presents a KsAdSDK splash-screen ad as a rewarded video inside the mediation framework's custom
 * loader. load fetches the splash ad on a pool thread, builds its view at once and reports load
 * success, with the eCPM as the bid when client bidding is on. showAd later lays that view over
 * the Activity's content area in a full-screen FrameLayout. The show-start callback reports a show
 * and a verified reward, and the skip and end callbacks report a close and remove the overlay. The
 * four instance fields are shared between the load callbacks, showAd and that teardown, so showAd
 * only does something after a successful load.
 */
package com.ads.gromore.custom.ks;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ads.gromore.custom.gdt.ThreadUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import app.core.common.event.SplashAdShownEvent;
import app.core.base.util.tool.LogUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 开屏广告自定义渲染（作为激励视频广告使用）
 */
public class KSCustomerRewardSplash extends MediationCustomRewardVideoLoader {

    /**
     * Tag for this class's log lines; the lifecycle hooks below log under a different tag.
     */
    private static final String TAG = "KSCustomerRewardSplash";

    /**
     * Set when the load succeeds; isReadyCondition and showAd both require it, and teardown after
     * skip or end sets it back to null.
     */
    private KsSplashScreenAd mSplashScreenAd;
    /**
     * Built during load rather than during show, so showAd only has to attach it.
     */
    private View mSplashAdView;
    /**
     * Created by showAd. Teardown removes and clears the fields only while this is non-null, so it
     * marks whether the overlay is attached.
     */
    private FrameLayout mSplashAdContainer;
    /**
     * Kept from showAd because the skip and end callbacks need an Activity to find the content
     * layout they remove the overlay from.
     */
    private Activity showActivity;

    /**
     * 是否使用参与竞价
     * 使用GroMore平台配置的竞价方式 返回 1是使用 0是不使用
     *
     * @return boolean
     */
    public boolean isClientBidding() {
        // Only a bidding type of exactly 1 counts as client bidding; any other value takes the
        // fixed-price path in load.
        return getBiddingType() == 1;
    }

    @Override
    public AdIsReadyStatus isReadyCondition() {
        // Runs the readiness check on a pool thread while the caller blocks on the Future below.
        Future<AdIsReadyStatus> submit = ThreadUtils.runOnThreadPool(new Callable<AdIsReadyStatus>() {
            @Override
            public AdIsReadyStatus call() throws Exception {
                if (mSplashScreenAd == null || !mSplashScreenAd.isAdEnable()) {
                    return AdIsReadyStatus.AD_IS_NOT_READY;
                } else {
                    return AdIsReadyStatus.AD_IS_READY;
                }
            }
        });
        AdIsReadyStatus ret = AdIsReadyStatus.AD_IS_NOT_READY;
        try {
            // Waits at most 500 ms; a timeout throws TimeoutException, which the catch turns into
            // not ready.
            ret = submit.get(500, TimeUnit.MILLISECONDS);
            if (null == ret) {
                ret = AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether timeout, interruption or an exception from the check, is
            // reported as not ready rather than passed up.
            ret = AdIsReadyStatus.AD_IS_NOT_READY;
        }

        return ret;
    }

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {
        /**
         * 获取广告位Id
         */
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // The slot id from the mediation config must parse as a decimal long, or
                // Long.parseLong throws on this pool thread before any load request is made.
                long posId = Long.parseLong(mediationCustomServiceConfig.getADNNetworkSlotId());
                KsScene scene = new KsScene.Builder(posId).build();
                KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        LogUtil.info(TAG, "onError msg = " + msg);
                        // Passes the SDK's error code and message straight through as the load
                        // failure.
                        callLoadFail(code, msg);
                    }

                    @Override
                    public void onRequestResult(int adNumber) {
                        // Only logs the fill count; success is reported from onSplashScreenAdLoad
                        // once the ad object exists.
                        LogUtil.info(TAG, "开屏广告广告填充" + adNumber);
                    }

                    @Override
                    public void onSplashScreenAdLoad(@NonNull KsSplashScreenAd splashScreenAd) {
                        LogUtil.info(TAG, "onSplashScreenAdLoad");

                        mSplashScreenAd = splashScreenAd;

                        // getView creates the view with the Context given to load; its listener
                        // turns splash events into rewarded-video callbacks.
                        mSplashAdView = splashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                LogUtil.info(TAG, "开屏广告点击");
                                callRewardVideoAdClick();
                            }

                            @Override
                            public void onAdShowStart() {
                                LogUtil.info(TAG, "开屏广告显示开始");
                                // Display start reports the show and then, right away, a reward
                                // whose rewardVerify is always true, so the reward is granted when
                                // display starts, not when it completes.
                                callRewardVideoAdShow();
                                callRewardVideoRewardVerify(new MediationRewardItem() {
                                    @Override
                                    public float getAmount() {
                                        // The reward amount comes from the AdSlot, or 0 when no
                                        // slot was passed.
                                        return adSlot != null ? adSlot.getRewardAmount() : 0;
                                    }

                                    @Override
                                    public String getRewardName() {
                                        // The reward name comes from the AdSlot, or an empty
                                        // string when there is none.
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
                            public void onAdShowError(int code, String extra) {
                                LogUtil.info(TAG, "开屏广告显示错误 " + code + " extra " + extra);
                                // A display error is reported through the load-failure callback.
                                callLoadFail(code, extra);
                            }

                            @Override
                            public void onAdShowEnd() {
                                LogUtil.info(TAG, "开屏广告显示结束");
                                // The close is reported before the overlay is removed.
                                callRewardVideoAdClosed();

                                ViewGroup contentLayout = showActivity.findViewById(android.R.id.content);
                                // The fields are cleared only when an overlay was attached; if
                                // showAd never ran, they are left as they are.
                                if (mSplashAdContainer != null) {
                                    contentLayout.removeView(mSplashAdContainer);
                                    mSplashAdContainer = null;
                                    mSplashAdView = null;
                                    // 注意销毁引用防止内存泄漏
                                    mSplashScreenAd = null;
                                    showActivity = null;
                                }
                            }

                            @Override
                            public void onDownloadTipsDialogShow() {
                                LogUtil.info(TAG, "开屏广告显示下载合规弹窗");
                            }

                            @Override
                            public void onDownloadTipsDialogDismiss() {
                                LogUtil.info(TAG, "开屏广告关闭下载合规弹窗");
                            }

                            @Override
                            public void onDownloadTipsDialogCancel() {
                                LogUtil.info(TAG, "开屏广告取消下载合规弹窗");
                            }

                            @Override
                            public void onSkippedAd() {
                                LogUtil.info(TAG, "用户跳过开屏广告");
                                // A skip is handled the same way as a normal end: report the
                                // close, then detach the overlay and drop every reference.
                                callRewardVideoAdClosed();

                                ViewGroup contentLayout = showActivity.findViewById(android.R.id.content);
                                if (mSplashAdContainer != null) {
                                    contentLayout.removeView(mSplashAdContainer);
                                    mSplashAdContainer = null;
                                    mSplashAdView = null;
                                    // 注意销毁引用防止内存泄漏
                                    mSplashScreenAd = null;
                                    showActivity = null;
                                }
                            }
                        });

                        // The view is made first, so a show right after the load success finds it
                        if (isClientBidding()) {
                            double ecpm = splashScreenAd.getECPM();
                            if (ecpm <= 0) {
                                // A missing or non-positive eCPM is raised to 1 so the bid is
                                // always positive; for example, 0 is sent as 1.0 and 35.5 is sent
                                // unchanged.
                                ecpm = 1;
                            }
                            LogUtil.debug(TAG, "ecpm:" + ecpm);
                            callLoadSuccess(ecpm);
                        } else {
                            // Without client bidding, success is reported with no price.
                            callLoadSuccess();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loserBidReason, Map<String, Object> extraOffers) {
        // Only delegates to the base class; no win or loss reporting to the KS SDK happens here.
        super.receiveBidResult(win, winnerPrice, loserBidReason, extraOffers);
    }

    @Override
    public void onResume() {
        // The lifecycle hooks only log; none of them releases the ad or its view.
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

    /**
     * 将开屏广告视图叠加到当前页面的内容区域上展示
     */
    @Override
    public void showAd(Activity activity) {
        LogUtil.error(TAG, "自定义的showAd");

        // The view work below has to run on the UI thread.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // Does nothing when no ad has loaded or a teardown has already cleared the fields.
                if (mSplashScreenAd != null && mSplashAdView != null) {

                    showActivity = activity;

                    ViewGroup contentLayout = activity.findViewById(android.R.id.content);
                    // The full-size container covers the whole content area, and setClickable
                    // below stops touches from reaching the page underneath.
                    mSplashAdContainer = new FrameLayout(activity);
                    mSplashAdContainer.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // 防止点击穿透
                    mSplashAdContainer.setClickable(true);
                    // The container is attached to the content layout first, and the ad view then
                    // goes inside it, so teardown only has to remove the container.
                    contentLayout.addView(mSplashAdContainer);
                    mSplashAdContainer.addView(mSplashAdView);

                    // Announces the shown splash on the default EventBus for any subscriber in the
                    // app.
                    EventBus.getDefault().post(new SplashAdShownEvent());
                }
            }
        });
    }
}
