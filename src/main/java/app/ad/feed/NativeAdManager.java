/*
 * Loads one feed ad through the ad SDK, renders it as an express (template) ad into a
 * caller-supplied FrameLayout, and on each impression reports it and preloads the next one. showAd
 * stores the container and scene, then either starts a load, marks an in-flight load to show on
 * arrival, or renders the cached ad. On load, onFeedAdLoad renders when mustShow is set, and
 * onRenderSuccess attaches the ad view to the container. onAdShow builds an AdRecord, tracks it,
 * uploads it with the stored scene, and calls loadFeedAd(false). The singleton's fields carry this
 * state between calls and SDK callbacks.
 */
package app.ad.feed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.google.gson.Gson;
import com.xq.qyad.ADApplication;
import com.xq.qyad.bean.CBBean;

import app.ad.AdRecordJson;
import app.core.base.net.ApiClient;
import app.core.base.net.ApiService;
import app.core.base.net.BaseObserver;
import app.core.base.net.RequestBodyFactory;
import app.core.base.ad.AdRecord;
import app.core.base.ad.AdRequestBuilder;
import app.core.base.util.EventTracker;
import app.util.ScreenUtil;
import app.core.base.util.tool.LogUtil;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.RequestBody;

public class NativeAdManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile NativeAdManager instance = null;
    /**
     * Held weakly so the manager does not keep a screen's layout alive; it is replaced on every
     * showAd call.
     */
    public WeakReference<FrameLayout> adContainer;
    public int scene;
    public TTAdNative.FeedAdListener feedListener;
    public MediationExpressRenderListener renderListener;
    /**
     * When true, a successful load renders at once; false makes the load a silent preload that
     * only caches the ad.
     */
    public boolean mustShow = false;
    /**
     * Means "the last load has finished", not "succeeded": both onError and onFeedAdLoad set it
     * true, and loadFeedAd resets it to false.
     */
    public boolean adReady;
    /**
     * Neither a load error nor an empty ad list clears this, so the previous ad stays cached until
     * a non-empty list replaces it.
     */
    public TTFeedAd feedAd;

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

    /**
     * Serializes any bean to JSON with Gson and wraps it as an HTTP body for the upload.
     */
    public RequestBody toRequestBody(Object body) {
        Gson gson = new Gson();
        String json = gson.toJson(body);
        return RequestBodyFactory.create(json);
    }

    /**
     * Both listeners are rebuilt before every load; they read the manager's fields when their
     * callbacks fire, not when they are created.
     */
    public final void createFeedListeners() {
        feedListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int errCode, String errMsg) {
                LogUtil.info("TTNativeAdManager", "feed load fail, errCode: " + errCode + ", errMsg: " + errMsg);
                adReady = true;
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                adReady = true;
                if (ads != null && ads.size() > 0) {
                    LogUtil.info("TTNativeAdManager", "feed load success");
                    // Only the first ad is kept, matching setAdCount(1) in loadFeedAd.
                    feedAd = ads.get(0);
                    if (mustShow && feedAd != null) {
                        LogUtil.debug("TTNativeAdManager", "onNativeAdLoadedToShow");
                        renderExpressAd();
                    } else {
                        LogUtil.info("TTNativeAdManager", "feed load success but 'isMustShow == false or mTTFeedAd == null'");
                    }
                } else {
                    LogUtil.info("TTNativeAdManager", "feed load success, but list is null");
                }
            }
        };

        renderListener = new MediationExpressRenderListener() {
            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                LogUtil.info("TTNativeAdManager", "feed express render success");
                if (feedAd != null) {
                    LogUtil.info("TTNativeAdManager", "feed express render success -> show");
                    try {
                        View adView = feedAd.getAdView();
                        // The view is detached from any earlier parent first, because Android
                        // refuses to add a view that already has one.
                        ScreenUtil.removeFromParent(adView);
                        // If the container was collected or showAd never ran, this throws, and the
                        // catch below only logs it, so nothing is shown.
                        FrameLayout frame = adContainer.get();
                        frame.removeAllViews();
                        frame.addView(adView);
                    } catch (Exception e) {
                        LogUtil.info("TTNativeAdManager", "onRenderSuccess Exception = " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.info("TTNativeAdManager", "feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onAdShow() {
                LogUtil.info("TTNativeAdManager", "feed onAdShow");
                if (feedAd != null) {
                    LogUtil.info("TTNativeAdManager", "feed onAdShow success -> show");
                    // Defaults used by the finally block when the mediation lookups below fail
                    // partway.
                    String adId = "";
                    String sdkName = "";
                    String ecpm = "";
                    try {
                        MediationBaseManager mediationNativeManager = feedAd.getMediationManager();
                        AdSdkManager.getInstance().recordShow(mediationNativeManager);
                        MediationAdEcpmInfo bestEcpm = mediationNativeManager.getShowEcpm();
                        sdkName = bestEcpm.getSdkName();
                        adId = bestEcpm.getSlotId();
                        ecpm = bestEcpm.getEcpm();
                        LogUtil.info("TTNativeAdManager", "onRenderSuccess adId = " + adId);
                        LogUtil.info("TTNativeAdManager", "onRenderSuccess ecpm = " + ecpm);
                        // The ecpm string is divided by 100: "1234" becomes "12.34", a null or
                        // empty value becomes "1". If parsing throws, ecpm keeps the raw string it
                        // was given.
                        if (ecpm == null || TextUtils.isEmpty(ecpm)) {
                            ecpm = "1";
                        } else {
                            ecpm = String.valueOf(Float.parseFloat(bestEcpm.getEcpm()) / 100);
                        }
                    } catch (Exception e) {
                        LogUtil.info("TTNativeAdManager", "onRenderSuccess Exception = " + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        // Runs even after a failed lookup, so every impression with a cached ad is
                        // tracked and uploaded, then a silent preload of the next ad starts.
                        AdRecord adRecord = new AdRecord(ecpm, 12);
                        adRecord.setAdId(adId);
                        adRecord.setSdkName(AdSdkManager.getInstance().getSourceName(sdkName));
                        EventTracker.Tracker.getInstance().reportAdShow("NativeAd", "TTNativeAdManager", AdRecordJson.toJson(adRecord));
                        uploadShowRecord(adRecord);
                        LogUtil.info("TTNativeAdManager", "广告已展示，预加载下一个");
                        loadFeedAd(false);
                    }
                } else {
                    LogUtil.info("TTNativeAdManager", "广告已展示，预加载下一个");
                    // With no cached ad, the next load is told to render as soon as it arrives.
                    loadFeedAd(true);
                }
            }

            @Override
            public void onAdClick() {
                LogUtil.info("TTNativeAdManager", "feed express click");
            }
        };
    }

    /**
     * Resets the ready flag before loading so showAd treats the request as in flight until a
     * callback arrives.
     */
    public void loadFeedAd(boolean mustShow) {
        LogUtil.debug("TTNativeAdManager", "initNativeAd");
        this.mustShow = mustShow;
        adReady = false;
        LogUtil.debug("TTNativeAdManager", "initNativeAd");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("NATIVE_AD_CODE_ID")
                .setImageAcceptedSize(ScreenUtil.getScreenWidth(ADApplication.getContext()), 0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true).build())
                .build();

        // A fresh TTAdNative is created for every load.
        TTAdNative mTTAdNative = AdSdkManager.getInstance().getAdManager().createAdNative(ADApplication.getContext());
        createFeedListeners();
        mTTAdNative.loadFeedAd(adSlot, feedListener);


        Log.i("TTNativeAdManager", "native ad start to load ad------------- ");
    }

    /**
     * Non-static inner observer, so each instance needs an enclosing NativeAdManager; its
     * overrides only delegate to BaseObserver.
     */
    public class ResultObserver<T> extends BaseObserver<T> {
        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            super.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }
    }

    /**
     * Builds the show record with a single timestamp that feeds the parameters, the signature over
     * the ecpm and the CBBean, and uses the scene from the last showAd call.
     */
    public final void uploadShowRecord(AdRecord adRecord) {
        ApiService apiService = ApiClient.getInstance().create(ApiService.class);

        String timeStamp = String.valueOf(System.currentTimeMillis());
        CBBean cbBean;
        cbBean = new CBBean(AdRequestBuilder.getInstance().buildParams(timeStamp, String.valueOf(adRecord.getEcpm()), String.valueOf(12), String.valueOf(scene), String.valueOf(adRecord.getAdType()), adRecord.getAdId(), "", AdRequestBuilder.getInstance().createSign(adRecord.getEcpm(), timeStamp)), timeStamp);
        ApiClient.getInstance().subscribe(apiService.sendVideoLooked(toRequestBody(cbBean)), new VideoLookedCallback(this));
    }

    public final void renderExpressAd() {
        if (feedAd == null) {
            LogUtil.info("TTNativeAdManager", "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        MediationNativeManager manager = feedAd.getMediationManager();
        // Only express ads are rendered; for any other ad this returns without showing anything or
        // loading another.
        if (manager == null || !manager.isExpress()) return;//不进行处理
        LogUtil.info("TTNativeAdManager", "模板feed流广告");
        // The render listener must be attached before render() so onRenderSuccess can place the
        // view in the container.
        feedAd.setExpressRenderListener(renderListener);
        feedAd.render();
    }

    /**
     * If no ad is cached it loads and shows; if a load is in flight it sets mustShow so
     * onFeedAdLoad renders; otherwise it renders when the mediation manager reports ready and
     * reloads when it does not.
     */
    public void showAd(FrameLayout containerView, int scene) {
        EventTracker.Tracker.getInstance().trackEvent("TTNativeAdManager", "NativeAd", "SHOW", scene, "场景-" + scene);
        adContainer = new WeakReference<>(containerView);
        LogUtil.debug("TTNativeAdManager", "initNativeAd");
        this.scene = scene;
        if (feedAd == null) {
            LogUtil.debug("TTNativeAdManager", "initNativeAd1");
            loadFeedAd(true);
        } else if (!adReady) {
            LogUtil.debug("TTNativeAdManager", "initNativeAd144");
            mustShow = true;
        } else {
            if (!feedAd.getMediationManager().isReady()) {
                LogUtil.debug("TTNativeAdManager", "initNativeAd2");
                loadFeedAd(true);
            } else {
                LogUtil.debug("TTNativeAdManager", "initNativeAd3");
                renderExpressAd();
            }
        }
    }

}
