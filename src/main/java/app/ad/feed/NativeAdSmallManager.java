/*
 * Loads one feed ad through the ad SDK, renders it as an express template into a FrameLayout
 * supplied by the caller, and reports each impression to the app's server. show() stores the
 * target layout and scene, then does one of three things: starts a load, flags a pending load to
 * render when it arrives, or deals with the held ad. The load callback sets isLoaded and keeps the
 * first ad, and when mustShow is set it calls renderAd. The render callback then moves the ad view
 * into the container. On impression, onAdShow builds an AdRecord, passes it to the event tracker
 * and to uploadReport, and then preloads the next ad without showing it.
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

public class NativeAdSmallManager
{
    /**
     * Created lazily, one per process; volatile so that the double-checked locking in getInstance
     * hands other threads a fully built object.
     */
    public static volatile NativeAdSmallManager instance;
    /** Weak, so the singleton does not keep a closed screen's layout alive. */
    public WeakReference<FrameLayout> container;

    /**
     * The outer null test skips the lock once the instance exists, and the inner one stops two
     * threads that both saw null from each creating a manager.
     */
    public static NativeAdSmallManager getInstance()
    {
        if (instance == null) {
            synchronized(NativeAdSmallManager.class) {
                if (instance == null) {
                    instance = new NativeAdSmallManager();
                }
            }
        }
        return instance;
    }


    /**
     * Holds the most recently loaded ad. A failed load leaves the previous value in place, so
     * show() can tell "never loaded" apart from "loaded before" by testing this field for null.
     */
    public TTFeedAd feedAd;
    public TTAdNative.FeedAdListener feedAdListener;
    public MediationExpressRenderListener renderListener;
    /**
     * False from the moment loadAd starts until the SDK calls back with either a result or an
     * error; show() uses it to decide whether to wait or act.
     */
    public boolean isLoaded;
    /**
     * When true, the next successful load renders straight away; a preload after an impression
     * sets it false, so that ad waits in feedAd for the next show().
     */
    public boolean mustShow;

    /**
     * Scene of the latest show() call, sent with each impression report.
     */
    public int sceneId;


    /**
     * Builds fresh load and render callbacks that read and write this manager's fields; loadAd
     * calls this before every request.
     */
    public final void initListeners()
    {
        feedAdListener = new TTAdNative.FeedAdListener()
        {
            @Override
            public void onFeedAdLoad(List<TTFeedAd> list)
            {
                // Set before the list check so that an empty result still ends the loading state.
                isLoaded = true;
                if (list != null && list.size() > 0)
                {
                    LogUtil.debug("TTNativeAdSmallManager", "feed load success");
                    // Only the first ad is used, matching the ad count of 1 requested in loadAd.
                    feedAd = list.get(0);
                    if (mustShow && feedAd != null)
                    {
                        LogUtil.error("TTNativeAdSmallManager", "onNativeAdLoadedToShow");
                        renderAd();
                    }
                    else
                    {
                        LogUtil.debug("TTNativeAdSmallManager", "feed load success but 'isMustShow == false or mTTFeedAd == null'");
                    }
                } else
                {
                    LogUtil.debug("TTNativeAdSmallManager", "feed load success, but list is null");
                }
            }

            @Override
            public void onError(int code, String message)
            {
                LogUtil.debug("TTNativeAdSmallManager", "feed load fail, errCode: " + code + ", errMsg: " + message);
                // A failure also ends the loading state, and feedAd keeps whatever ad it held
                // before, whose readiness show() then checks.
                isLoaded = true;
            }
        };
        renderListener = new MediationExpressRenderListener()
        {
            // Fires when the rendered ad becomes visible; this is where the impression is counted
            // and the next ad requested.
            @Override
            public void onAdShow()
            {
                LogUtil.debug("TTNativeAdSmallManager", "feed onAdShow");
                if (feedAd != null)
                {
                    LogUtil.debug("TTNativeAdSmallManager", "feed onAdShow success -> show");
                    String sdkName = "";
                    String slotId = "";
                    String price = "";
                    try {
                        MediationBaseManager mediationManager = feedAd.getMediationManager();
                        AdSdkManager.getInstance().recordShow(mediationManager);
                        // If anything from here on throws, sdkName, slotId and price keep the values
                        // they had at that point. The finally block still reports and preloads.
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        sdkName = showEcpm.getSdkName();
                        slotId = showEcpm.getSlotId();
                        price =  showEcpm.getEcpm();
                        LogUtil.debug("TTNativeAdSmallManager", "onRenderSuccess adId = " + slotId);
                        LogUtil.debug("TTNativeAdSmallManager", "onRenderSuccess ecpm = " + price);
                        // Example: an eCPM string of "250" becomes "2.5" after division by 100; a
                        // null or empty value is reported as "1".
                        if (price == null || TextUtils.isEmpty(price)) {
                            price = "1";
                        }else {
                            price = String.valueOf(Float.parseFloat(showEcpm.getEcpm()) / 100);
                        }
                    } catch (Exception e) {
                        LogUtil.debug("TTNativeAdSmallManager", "onRenderSuccess Exception = " + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        // Report this impression, then preload the next ad
                        AdRecord record = new AdRecord(price, 12);
                        record.setAdId(slotId);
                        record.setSdkName(AdSdkManager.getInstance().getSourceName(sdkName));

                        EventTracker.Tracker.getInstance().reportAdShow("NativeAd", "TTNativeAdSmallManager", AdRecordJson.toJson(record));
                        uploadReport(record);
                        LogUtil.debug("TTNativeAdSmallManager", "\u5e7f\u544a\u5df2\u5c55\u793a\uff0c\u9884\u52a0\u8f7d\u4e0b\u4e00\u4e2a");
                        // Preloads without showing: mustShow becomes false, so the next ad waits
                        // in feedAd until show() renders it.
                        loadAd(false);
                    }
                }else {
                    LogUtil.debug("TTNativeAdSmallManager", "\u5e7f\u544a\u5df2\u5c55\u793a\uff0c\u9884\u52a0\u8f7d\u4e0b\u4e00\u4e2a");
                    // With no ad to report, the reload is requested with mustShow set, so its
                    // result renders as soon as it arrives.
                    loadAd(true);
                }
            }

            @Override
            public void onAdClick()
            {
                LogUtil.debug("TTNativeAdSmallManager", "feed express click");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress)
            {
                LogUtil.debug("TTNativeAdSmallManager", "feed express render success");
                if (feedAd != null)
                {
                    LogUtil.debug("TTNativeAdSmallManager", "feed express render success -> show");
                    try{
                        View adView = feedAd.getAdView();
                        // Runs before addView, which throws on a view that already has a parent;
                        // the same ad view can come back on a later render.
                        ScreenUtil.removeFromParent(adView);
                        // container is set by show(); rendering before any show() call, or after
                        // its screen is gone, would hit a null here, which the catch block absorbs.
                        FrameLayout frame = container.get();
                        // Clears whatever the container held, such as an earlier ad, so only one
                        // ad view is inside it.
                        frame.removeAllViews();
                        frame.addView(adView);
                    }catch (Exception e){
                        LogUtil.debug("TTNativeAdSmallManager", "onRenderSuccess Exception = " + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRenderFail(View view, String message, int code)
            {
                LogUtil.debug("TTNativeAdSmallManager", "feed express render fail, errCode: " + code + ", errMsg: " + message);
            }
        };
    }

    /**
     * Starts an asynchronous request for one feed ad; isMustShow decides whether the result is
     * rendered on arrival (true) or kept for a later show() (false).
     */
    public void loadAd(boolean isMustShow){
        LogUtil.error("TTNativeAdSmallManager", "initNativeAd");
        this.mustShow = isMustShow;
        // Reset here so that show() calls made while this request is pending only set mustShow
        // instead of starting another load.
        this.isLoaded = false;

        LogUtil.error("TTNativeAdSmallManager", "initNativeAd");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("102615317")
                .setImageAcceptedSize(ScreenUtil.getScreenWidth(ADApplication.getContext()), 0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .build())
                .build();
        TTAdNative adNative = AdSdkManager.getInstance().getAdManager().createAdNative(ADApplication.getContext());
        // Listeners are recreated before the request is sent, so they exist by the time the SDK
        // can invoke them.
        this.initListeners();
        adNative.loadFeedAd(adSlot,this.feedAdListener);

        Log.i("TTNativeAdSmallManager", "native ad start to load ad------------- ");

    }

    /**
     * Serializes any object to JSON with Gson and wraps the JSON as a request body via
     * RequestBodyFactory.
     */
    public RequestBody toRequestBody(Object body){
        Gson gson = new Gson();
        String json = gson.toJson(body);
        return RequestBodyFactory.create(json);
    }

    /**
     * Sends one impression to the server through sendVideoLooked. The parameters are built from a
     * millisecond timestamp, the record's eCPM and ad id, and the current sceneId, plus a
     * signature from createSign. SmallVideoLookedObserver only logs the reply.
     */
    public final void uploadReport(AdRecord record) {
        ApiService adService = ApiClient.getInstance().create(ApiService.class);
        // This one timestamp feeds the parameters, the signature and the CBBean alike.
        String timeStamp = String.valueOf(System.currentTimeMillis());

        CBBean cbBean = new CBBean(AdRequestBuilder.getInstance().buildParams(timeStamp, String.valueOf(record.getEcpm()), String.valueOf(12), String.valueOf(sceneId), String.valueOf(record.getAdType()), record.getAdId(), "", AdRequestBuilder.getInstance().createSign(record.getEcpm(), timeStamp)), timeStamp);
        ApiClient.getInstance().subscribe(adService.sendVideoLooked(toRequestBody(cbBean)),new SmallVideoLookedObserver(this));
    }

    /**
     * Non-static inner observer that forwards each callback to BaseObserver; creating one needs an
     * enclosing manager instance.
     */
    public class ObserverAdapter<T> extends BaseObserver<T>
    {
        @Override
        public void onSubscribe(Disposable disposable) {
            super.onSubscribe(disposable);
        }

        @Override
        public void onError(Throwable throwable) {
            super.onError(throwable);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onNext(T baseResultBean) {
            super.onNext(baseResultBean);
        }
    }

    /**
     * Starts rendering the held ad. The view reaches the container later, in
     * renderListener.onRenderSuccess, and an ad whose mediation manager is missing or not express
     * is left unrendered.
     */
    public final void renderAd()
    {
        if (feedAd == null)
        {
            LogUtil.debug("TTNativeAdSmallManager", "\u8bf7\u5148\u52a0\u8f7d\u5e7f\u544a\u6216\u7b49\u5f85\u5e7f\u544a\u52a0\u8f7d\u5b8c\u6bd5\u540e\u518d\u8c03\u7528show\u65b9\u6cd5");
            return;
        }
        MediationNativeManager manager = feedAd.getMediationManager();
        // Only express (template) feed ads are rendered here
        if (manager != null && manager.isExpress())
        {
            LogUtil.debug("TTNativeAdSmallManager", "\u6a21\u677ffeed\u6d41\u5e7f\u544a");
            feedAd.setExpressRenderListener(renderListener);
            feedAd.render();
        }
    }

    /**
     * Records the target layout and scene, then chooses a path from feedAd, isLoaded and the ad's
     * readiness. Example: a preloaded ad that is still ready renders right away; a held ad the SDK
     * reports as not ready is replaced by a load with mustShow set.
     */
    public void show(FrameLayout frameLayout, int sceneId)
    {
        EventTracker.Tracker.getInstance().trackEvent("TTNativeAdSmallManager","NativeAd","SHOW", sceneId , "\u573a\u666f" + "-" + sceneId);

        // Stored before any load or render so that the render callback finds this layout.
        this.container = new WeakReference<>(frameLayout);
        LogUtil.error("TTNativeAdSmallManager", "initNativeAd");
        this.sceneId = sceneId;
        if (this.feedAd == null)
        {
            LogUtil.error("TTNativeAdSmallManager", "initNativeAd1");
            this.loadAd(true);
        }else
        {
            // A load is already in flight, so instead of a second request it is marked to render
            // once it arrives.
            if (!this.isLoaded)
            {
                LogUtil.error("TTNativeAdSmallManager", "initNativeAd144");
                this.mustShow = true;
            }
            else
            {
                if (!this.feedAd.getMediationManager().isReady())
                {
                    LogUtil.error("TTNativeAdSmallManager", "initNativeAd2");
                    this.loadAd(true);
                }
                else
                {
                    LogUtil.error("TTNativeAdSmallManager", "initNativeAd3");
                    this.renderAd();
                }
            }
        }
    }
}
