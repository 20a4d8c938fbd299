/*
 * Runs reward videos, interstitials and native ads for subclass screens and reports their outcomes
 * to the server. A reward flow starts at showVideo or showVideoAd, or at showVideoCsjAd for scene
 * 10. Each entry checks the daily limit, ad quota and load state in RewardConfig, stores the
 * shared scene field and loads the video through RewardVideoManager. The listener callbacks then
 * post reward, click or error reports and either record the ecpm locally or ask the server to
 * double the award, whose reply DoubleAwardObserver writes into doubleSuccess. Subclasses react
 * through empty hooks, and onActivityResult routes reward-page results back into these flows.
 */
package com.xq.qyad.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.anythink.nativead.api.ATNativeAdView;
import com.baidu.mobads.sdk.api.AppActivity;
import com.xq.qyad.bean.dt.CDoubleSceneBean;
import com.xq.qyad.bean.task.CAdreportError;
import com.xq.qyad.bean.task.CAdreportReward;
import com.xq.qyad.bean.task.MAdDoubleSuccess;
import com.xq.qyad.ui.dialog.RewardAdFullActivity;

import app.core.base.ad.AdRecord;
import app.core.base.ad.AdRequestBuilder;
import app.core.base.ad.InterstitialAdManager;
import app.core.base.ad.NativeAdManager;
import app.core.base.ad.RewardVideoManager;
import app.core.base.listener.InterstitialListener;
import app.core.base.listener.RewardVideoListener;
import app.core.base.net.ApiClient;
import app.core.base.net.ApiService;
import app.ui.dialog.RewardProgressDialog;
import app.ui.dialog.RewardSuccessDialog;
import app.core.base.util.DeviceInfo;
import app.core.base.util.tool.LogUtil;
import app.core.base.util.tool.RewardConfig;
import app.core.base.util.tool.ToastUtil;

/**
 * 广告页面的基类，封装激励视频、插屏和原生广告的展示与上报
 */
public class BaseAdActivity extends BaseActivity {

    /**
     * Assigned to this activity in onCreate before initView runs, so subclass setup code can
     * already use it.
     */
    public Context context;

    public ATNativeAdView nativeAdView;


    /**
     * Not assigned in this class; showNativeAd passes whatever a subclass has stored here.
     */
    public FrameLayout adContainer;
    public View adView;
    /**
     * 当前广告场景
     */
    public int scene;


    /**
     * adShowing is set before the manager is asked to show and cleared only in the close callback,
     * so until then every call here or in showInterstitialAdInActivity returns without showing
     * anything.
     */
    public final void showInterstitialAd(int scene){

        if (adShowing) {
            return;
        }
        adShowing = true;
        InterstitialAdManager.getInstance().showAd(this, scene, new InterstitialListener() {

            @Override
            public void onInterstitialAdClose() {
                // The flag is cleared and the manager destroyed before onAdDismissed, so a
                // subclass may start another interstitial from that hook.
                adShowing = false;
                InterstitialAdManager.getInstance().destroy();
                onAdDismissed();
            }
        });
    }

    /**
     * Same flow and same adShowing flag as showInterstitialAd, but the ad is hosted by the
     * activity AppActivity.getActivity() returns rather than by this one.
     */
    public final void showInterstitialAdInActivity(int scene){

        if (adShowing) {
            return;
        }
        adShowing = true;
        InterstitialAdManager.getInstance().showAd(AppActivity.getActivity(), scene, new InterstitialListener() {

            @Override
            public void onInterstitialAdClose() {
                adShowing = false;
                InterstitialAdManager.getInstance().destroy();
                onAdDismissed();
            }
        });
    }


    /**
     * In fullscreen mode a rewarded view asks the server to double the award, and the close opens
     * the reward page if that reply has arrived; otherwise the ecpm is stored locally,
     * doDoubleReward runs and the close goes to onVideoClosed.
     */
    public final void showRewardVideo(boolean loading, final boolean fullscreen) {

        LogUtil.log("XXXXXXXXAAAA", "showVideo scene = "+scene);
        // 加载新的激励视频前先重置激励回调的参数
        doubleSuccess = null;
        // The callbacks read the scene field when they fire, not the value passed here, so
        // changing scene before they run changes what they report.
        RewardVideoManager.getInstance().loadAndShow(this, new RewardVideoListener() {
            @Override
            public void onError(int code, String requestId, String message) {
                // On load or play failure the loading dialog from showVideoAd is closed and the
                // error is reported as type 9 with the ad's request id.
                dismissDialog();
                sendAdReportError(9, requestId, message);
            }

            @Override
            public void onSuccess(AdRecord adRecord) {
                sendAdReportReward(1);
                if (fullscreen) {
                    // The request carries this ad's ecpm and the original ecpm kept in
                    // RewardConfig; the reply arrives later in DoubleAwardObserver, which fills
                    // doubleSuccess.
                    sendDoubleAward(scene, String.valueOf(adRecord.getEcpm()), RewardConfig.getInstance().getOriginalEcpm());
                } else {
                    // 记录广告的ecpm
                    RewardConfig.getInstance().setEcpm(String.valueOf(adRecord.getEcpm()));
                    doDoubleReward(adRecord);
                }
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // doubleSuccess is still null if the doubling reply has not arrived, failed or was
                // unsuccessful, and then an interstitial is tried; otherwise the reward page opens
                // and its result returns under request code 10086.
                if (fullscreen) {
                    if (doubleSuccess == null) {
                        tryShowInterstitial(scene);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(BaseAdActivity.this, RewardAdFullActivity.class);
                        intent.putExtra("coin", String.valueOf(doubleSuccess.getAward()));
                        intent.putExtra("txq", String.valueOf(doubleSuccess.getTxq_num()));
                        intent.putExtra("scene", scene);
                        intent.putExtra("isRewardVideo", false);
                        intent.putExtra("notShowAgain", true);
                        startActivityForResult(intent, 10086);
                    }
                } else {
                    onVideoClosed();
                }
                RewardVideoManager.getInstance().destroy();
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                dismissDialog();
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                sendAdReportReward(2);
            }
        }, scene);
    }

    /**
     * Called from onActivityResult when the 10086 reward page returns RESULT_OK, before any replay
     * it asks for.
     */
    public void onFullAdReturned() {

    }

    /**
     * Called when a non-fullscreen reward video closes, and when any video started by
     * showVideoDirect closes.
     */
    public void onVideoClosed() {
    }

    /**
     * Called after an interstitial closes, or when showing one throws inside either try method.
     */
    public void onAdDismissed() {
    }

    /**
     * Called when a reward dialog is confirmed or the 10087 page returns RESULT_OK, just before
     * the next video starts.
     */
    public void onRewardPageDismissed() {
    }

    /**
     * Called by showVideoDirect on playback start and on error, and by showVideoCsjAd when a check
     * blocks the video.
     */
    public void onVideoPlayStart() {
    }

    /**
     * Called with the scene when a reward dialog is closed or the 10087 page is cancelled, always
     * just before an interstitial is tried.
     */
    public void onAdFailed(int scene) {
    }

    /**
     * Checked with RewardConfig.isAdOpen before any interstitial from the try methods; reward
     * videos and native ads ignore it.
     */
    public boolean adEnabled = true;
    public boolean adShowing = false;
    /**
     * Written by DoubleAwardObserver on a successful reply, cleared at the start of each
     * showRewardVideo and read in its fullscreen close callback.
     */
    public MAdDoubleSuccess doubleSuccess;

    public void initView() {
    }

    public void initData() {
    }

    /**
     * Sent without a loading indicator; ReportErrorObserver only logs the outcome.
     */
    public final void sendAdReportError(int type, String requestId, String message) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.reportError(getRequestBody(new CAdreportError(requestId, type, message))), new ReportErrorObserver(this, false));
    }

    /**
     * Uses the scene field as it is at send time; ReportShowObserver toasts the server's message
     * if the server rejects the report.
     */
    public final void sendAdReportReward(int type) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        ApiClient.getInstance().subscribe(apiService.reportReward(getRequestBody(new CAdreportReward(scene, type))), new ReportShowObserver(this));
    }

    /**
     * 激励广告加倍
     */
    public final void sendDoubleAward(int scene, String ecpm, String originalEcpm) {
        LogUtil.log("BaseAdActivity", "sendDoubleAward ecpm = " + ecpm + ",originalEcpm = " + originalEcpm);
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        // The same timestamp string goes into the bean and into the signature, so both carry one
        // id.
        String requestId = String.valueOf(System.currentTimeMillis());
        AdRequestBuilder builder = AdRequestBuilder.getInstance();
        // AdRequestBuilder packs the id, ecpm, device id, a signature over ecpm and id, and the
        // original ecpm into one string sent inside CDoubleSceneBean.
        String buildResultStr = builder.build(requestId, ecpm, DeviceInfo.getInstance().getDeviceId(), builder.createSign(ecpm, requestId), originalEcpm);

        CDoubleSceneBean bean = new CDoubleSceneBean(buildResultStr, requestId, scene);
        ApiClient.getInstance().subscribe(apiService.doubleAward(getRequestBody(bean)), new DoubleAwardObserver(this, false));
    }

    public void setNativeAdView(ATNativeAdView nativeAdView, View adView) {
        this.nativeAdView = nativeAdView;
        this.adView = adView;
    }

    public void setAdEnabled(boolean enabled) {
        adEnabled = enabled;
    }

    /**
     * The stored ecpm is cleared on every call, whether the interstitial was shown, skipped or
     * threw. When ads are off nothing is shown and onAdDismissed is not called; a thrown exception
     * becomes an onAdDismissed call.
     */
    public void tryShowInterstitial(int scene) {
        // 广告开启时尝试显示插屏广告
        if (adEnabled && RewardConfig.getInstance().isAdOpen()) {
            try {
                showInterstitial(scene);
            } catch (Exception e) {
                // 错误发生
                e.printStackTrace();
                onAdDismissed();
            }
        }
        RewardConfig.getInstance().setEcpm("");
    }

    /**
     * With fallback true and no current activity this defers to tryShowInterstitial, which also
     * clears the ecpm; the in-activity path leaves the ecpm untouched.
     */
    public void tryShowInterstitialInActivity(boolean fallback, int scene) {
        Activity activity = AppActivity.getActivity();
        // 没有可用的Activity时改为在当前页面展示
        if (fallback && activity == null) {
            tryShowInterstitial(scene);
            return;
        }
        if (adEnabled && RewardConfig.getInstance().isAdOpen()) {
            try {
                showInterstitialAdInActivity(scene);
            } catch (Exception e) {
                e.printStackTrace();
                onAdDismissed();
            }
        }
    }

    /**
     * A lighter path than showRewardVideo, with no loading dialog, no doubling request and no
     * reset of doubleSuccess. An error reports type 9 and also fires onVideoPlayStart.
     */
    public final void showVideoDirect(boolean loading) {
        RewardVideoManager.getInstance().loadAndShow(this, new RewardVideoListener() {
            @Override
            public void onError(int code, String requestId, String message) {
                onVideoPlayStart();
                sendAdReportError(9, requestId, message);
            }

            @Override
            public void onSuccess(AdRecord adRecord) {
                sendAdReportReward(1);
                RewardConfig.getInstance().setEcpm(String.valueOf(adRecord.getEcpm()));
                doDoubleReward(adRecord);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                onVideoClosed();
                RewardVideoManager.getInstance().destroy();
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                onVideoPlayStart();
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                sendAdReportReward(2);
            }
        }, scene);
    }

    /**
     * tryShowInterstitial calls this instead of showInterstitialAd, so a subclass can override
     * what it shows.
     */
    public void showInterstitial(int scene) {

        showInterstitialAd(scene);
    }
    public void showNativeAd(int scene) {
        NativeAdManager.getInstance().showAd(nativeAdView,scene, adView, adContainer);
    }

    /**
     * Scene 19 gets the full-screen success dialog; every other scene goes the simple path with
     * empty coin and txq.
     */
    public void showRewardDialog(Activity activity, String msg, int scene) {
        LogUtil.log("XXXXXXXXAAAA", "showRewardBeforeDialog scene = "+scene);
        if (scene == 19) {
            showRewardDialogFull(scene, msg, "", "");
        } else {
            showRewardDialogSimple(scene, msg, "", "");
        }
    }

    public void showRewardDialogWithParams(Activity activity, String text, String coin, String txq, int scene) {
        if (scene == 19) {
            showRewardDialogFull(scene, text, coin, txq);
        } else {
            showRewardDialogSimple(scene, text, coin, txq);
        }
    }

    /**
     * The dialog is sized to the screen in pixels and added to the first child of the content
     * view; that child must be a RelativeLayout or the casts here and in both callbacks fail.
     */
    public final void showRewardDialogFull(final int scene, String text, String coin, String txq) {
        RewardSuccessDialog dialog = new RewardSuccessDialog(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        dialog.setLayoutParams(lp);
        // Confirm removes the dialog, notifies the subclass, then starts a video: scene 10 via
        // showVideoCsjAd, any other via showVideo.
        dialog.bindAd(new RewardSuccessDialog.RewardSuccessListener() {
            @Override
            public void onSure() {
                //删除弹窗
                ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(dialog);
                //用于通知子类处理事件
                onRewardPageDismissed();
                LogUtil.log("BaseAdActivity","onActivityResult resPonseScene = "+scene);
                if (scene == 10) {
                    LogUtil.log("BaseAdActivity","onActivityResult showVideoCSJ");
                    showVideoCsjAd(scene);
                } else {
                    LogUtil.log("BaseAdActivity","onActivityResult showVideo");
                    showVideo(scene);
                }

            }

            @Override
            public void onClose() {
                //删除弹窗
                ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(dialog);
                // Closing counts as a failed reward for the subclass before the interstitial
                // attempt.
                onAdFailed(scene);
                // 所有前面操作结束后尝试显示全屏广告
                tryShowInterstitial(scene);
            }
        }, scene);
        dialog.setTexts(text, coin, txq);
        ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(dialog);
    }

    /**
     * Only scene 7 shows a dialog here; scene 10 starts showVideoCsjAd at once and every other
     * scene starts showVideo at once.
     */
    public final void showRewardDialogSimple(final int scene, String text, String coin, String txq) {
        switch (scene) {
            case 7:
                RewardProgressDialog progressDialog = new RewardProgressDialog(this);
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                progressDialog.setLayoutParams(lp);
                progressDialog.bindAd(new RewardProgressDialog.RewardProgressListener() {
                    @Override
                    public void onSure() {
                        ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(progressDialog);
                        //用于通知子类处理事件
                        onRewardPageDismissed();
                        LogUtil.log("BaseAdActivity","onActivityResult resPonseScene = "+scene);
                        //启动广告
                        if (scene == 10) {
                            LogUtil.log("BaseAdActivity","onActivityResult showVideoCSJ");
                            showVideoCsjAd(scene);
                        } else {
                            LogUtil.log("BaseAdActivity","onActivityResult showVideo");
                            showVideo(scene);
                        }
                    }

                    @Override
                    public void onClose() {
                        //删除弹窗
                        ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).removeView(progressDialog);
                        onAdFailed(scene);
                        // 所有前面操作结束后尝试显示全屏广告
                        tryShowInterstitial(scene);
                    }
                }, scene);
                ((RelativeLayout) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).addView(progressDialog);
                break;
            case 10:
                // 穿山甲广告
                LogUtil.log("BaseAdActivity","onActivityResult showVideoCSJ");
                showVideoCsjAd(scene);
                break;
            default:
                LogUtil.log("BaseAdActivity","onActivityResult showVideo");
                showVideo(scene);
                break;
        }
    }

    /**
     * Non-fullscreen entry, so the reward goes to doDoubleReward and the close to onVideoClosed.
     */
    public void showVideo(int scene) {
        LogUtil.log("XXXXXXXXAAAA", "showVideo scene = "+scene);
        showVideoAd(scene, false);
    }

    /**
     * The first check that hits wins: daily limit, then quota, then a recorded load failure; the
     * two limit toasts differ only by the trailing tilde. On a pass, scene is stored before the
     * video starts because the callbacks read that field.
     */
    public void showVideoAd(int scene, boolean fullscreen) {
        String toast = null;
        if (RewardConfig.getInstance().isDailyLimitReached()) {
            toast = "当日视频已达上限，请明天再试";
        } else if (!RewardConfig.getInstance().hasAdQuota()) {
            toast = "当日视频已达上限，请明天再试~";
        } else if (RewardConfig.getInstance().isAdLoadFailed()) {
            toast = "广告加载失败，请稍后重试";
        } else {
            try {
                this.scene = scene;
                showDialog();
                showRewardVideo(true, fullscreen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        ToastUtil.showToast(toast);
        dismissDialog();
    }

    /**
     * Same checks as showVideoAd, but limit hits use an error toast and a blocked call also fires
     * onVideoPlayStart; a pass goes to showVideoDirect with no loading dialog.
     */
    public void showVideoCsjAd(int scene) {
        LogUtil.log("BaseAdActivity", "showVideoCSJ scene = "+scene);
        String toast = null;
        if (RewardConfig.getInstance().isDailyLimitReached()) {
            toast = "当日视频已达上限，请明天再试";
            ToastUtil.showErrorToast(toast);
        } else if (!RewardConfig.getInstance().hasAdQuota()) {
            toast = "当日视频已达上限，请明天再试~";
            ToastUtil.showErrorToast(toast);
        } else if (RewardConfig.getInstance().isAdLoadFailed()) {
            toast = "广告加载失败，请稍后重试";
            ToastUtil.showToast(toast);
        } else {
            try {
                LogUtil.log("BaseAdActivity", "单独加载 穿山甲 广告");
                this.scene = scene;
                showVideoDirect(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        dismissDialog();
        //用于子类实现
        onVideoPlayStart();
    }

    /**
     * Only stores the current scene in RewardConfig and logs the ad record; no server call happens
     * here.
     */
    public void doDoubleReward(AdRecord record) {
        LogUtil.log("XXXXXXXXAAAA", "doDoubleReward scene = "+scene);
        //记录当前场景
        RewardConfig.getInstance().setScene(scene);

        if(record!=null){
            Log.e("BaseAdActivity","展示的广告信息 ：adNetworkPlatformName: "+record.toString());
            Log.e("BaseAdActivity","展示的广告信息 ：getEcpm: "+record.getEcpm());
        }
    }

    /**
     * For 10086 with RESULT_OK, a true again extra replays a fullscreen video. For 10087,
     * RESULT_OK starts the next video and RESULT_CANCELED with an intent calls onAdFailed and
     * tries an interstitial. A missing scene extra becomes 999.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            onFullAdReturned();
            int scene = data.getIntExtra("scene", 999);
            boolean again = data.getBooleanExtra("again", false);
            if (again) {
                showVideoAd(scene, true);
            }
        }

        if(requestCode == 10087 && resultCode == RESULT_OK){
            onRewardPageDismissed();
            int scene = data.getIntExtra("scene", 999);
            LogUtil.log("XXXXXXXXAAAA", "onActivityResult scene = "+scene);
            LogUtil.log("BaseAdActivity","onActivityResult resPonseScene = "+scene);
            if(scene == 10){
                LogUtil.log("BaseAdActivity","onActivityResult showVideoCSJ");
                showVideoCsjAd(scene);
            }else{
                LogUtil.log("BaseAdActivity","onActivityResult showVideo");
                showVideo(scene);
            }
        }


        // 奖励页被取消时通知子类，并尝试显示插屏广告
        if(data != null && requestCode == 10087 && resultCode == RESULT_CANCELED){
            int scene = data.getIntExtra("scene", 999);
            onAdFailed(scene);
            // 所有前面操作结束后尝试显示全屏广告
            tryShowInterstitial(scene);
        }

        if(requestCode == 10081  && resultCode == RESULT_OK){
            data.getIntExtra("scene", 999);
        }
    }

    /**
     * super runs first, then context is set, so initView and then initData can rely on both.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
