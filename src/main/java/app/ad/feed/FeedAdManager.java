/*
 * Loads one template feed ad through the mediation SDK, renders it into a FrameLayout supplied by
 * the caller, and reports each impression to the event tracker and to the backend. show() stores
 * the container and scene, then either renders the cached ad or calls loadAd(true). loadAd sets
 * showPending, rebuilds both listeners and starts an asynchronous load, and the load callback
 * renders at once when showPending is set. The onAdShow callback reads the eCPM, uploads the
 * record through uploadRecord and then preloads with loadAd(false), so the next show() usually
 * finds an ad ready. The adLoaded and showPending flags and the feedAd reference are shared
 * between the public methods and the SDK callbacks.
 */
package app.ad.feed;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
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

import java.util.List;

import okhttp3.RequestBody;

public class FeedAdManager {
    /**
     * Set false when a load starts and true when it finishes, including on error, so show() can
     * tell a load still in flight from a finished one.
     */
    private boolean adLoaded = false;
    private int scene = 0;
    private FrameLayout container;

    private boolean showPending = false; // 正在请求，展示信息待触发，onAdLoade后展示

    private TTAdNative.FeedAdListener feedAdListener;
    private MediationExpressRenderListener renderListener;
    /**
     * Most recently loaded ad; a failed or empty load does not clear it, so it may still hold an
     * older ad.
     */
    TTFeedAd feedAd;

    /**
     * Serialises any object to JSON with Gson and wraps it as the HTTP body that uploadRecord
     * sends.
     */
    public RequestBody toRequestBody(Object object) {
        return RequestBodyFactory.create(new Gson().toJson(object));
    }

    /**
     * 处理监听事件
     */
    private void createListeners(){
        // 加载广告的监听事件
        feedAdListener = new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                LogUtil.debug("TTNativeAdSelfManager","feed load fail, errCode: " + code + ", errMsg: " + msg);
                // Marks the load finished even on failure, so a later show() does not just set
                // showPending and wait for a callback that will not come.
                adLoaded = true;
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                adLoaded = true;
                if (list != null && list.size() > 0){
                    LogUtil.debug("TTNativeAdSelfManager","feed load success");
                    // Only the first ad is used; the slot requests a count of one.
                    feedAd = list.get(0);
                    // Renders right away only when a show() call is waiting; a background preload
                    // just leaves the ad cached.
                    if (showPending && feedAd != null){
                        LogUtil.error("TTNativeAdSelfManager", "onNativeAdLoadedToShow");
                        showExpressAd();
                    }
                } else {
                    LogUtil.debug("TTNativeAdSelfManager","feed load success, but list is null");
                }
            }
        };

        // 广告的渲染事件
        renderListener = new MediationExpressRenderListener() {

            @Override
            public void onAdClick() {
                LogUtil.debug("TTNativeAdSelfManager","feed express click");
            }

            @Override
            public void onAdShow() {
                String ecpmValue = "";
                LogUtil.debug("TTNativeAdSelfManager","feed onAdShow");
                if (feedAd != null) {
                    LogUtil.debug("TTNativeAdSelfManager","feed onAdShow success -> show");
                    String adId = "";
                    String sdkName = "";
                    try{
                        MediationNativeManager mediationNativeManager =
                                feedAd.getMediationManager();
                        // AdSdkManager records the impression before the eCPM is read, so it is
                        // counted even if the lines after it throw.
                        AdSdkManager.getInstance().recordShow(mediationNativeManager);
                        MediationAdEcpmInfo showEcpm = mediationNativeManager.getShowEcpm();
                        sdkName = showEcpm.getSdkName();
                        adId = showEcpm.getSlotId();
                        ecpmValue = showEcpm.getEcpm();
                        LogUtil.debug("TTNativeAdSelfManager","onRenderSuccess adId = " + adId);
                        LogUtil.debug("TTNativeAdSelfManager","onRenderSuccess ecpm = " + ecpmValue);
                        // The SDK's eCPM string is divided by 100, so "250" becomes "2.5"; a null
                        // or empty value falls back to "1". A non-numeric value throws
                        // NumberFormatException, which is caught and leaves the raw string in
                        // ecpmValue.
                        if (null == ecpmValue || TextUtils.isEmpty(ecpmValue)) {
                            ecpmValue = 1 + "";

                        } else {

                            ecpmValue = String.valueOf(Float.parseFloat(showEcpm.getEcpm()) / 100);

                        }
                    }catch (Exception ex){
                        LogUtil.debug("TTNativeAdSelfManager","onRenderSuccess Exception = " + ex.getMessage());
                        ex.printStackTrace();
                    }finally {
                        // the show is reported even when reading the ecpm info failed
                        AdRecord adRecord = new AdRecord(ecpmValue, 12);
                        adRecord.setAdId(adId);
                        adRecord.setSdkName(AdSdkManager.getInstance().getSourceName(sdkName));
                        EventTracker.Tracker.getInstance().reportAdShow("NativeAd", "TTNativeAdSelfManager", AdRecordJson.toJson(adRecord));
                        uploadRecord(adRecord);
                        LogUtil.debug("TTNativeAdSelfManager","广告已展示，预加载下一个");
                        // Preloads the next ad without rendering it, so a later show() can use it
                        // immediately.
                        loadAd(false);
                    }
                } else {
                    // With no cached ad nothing is reported; a new load starts with showPending
                    // set, so that ad renders once it arrives.
                    LogUtil.debug("TTNativeAdSelfManager","广告已展示，预加载下一个");
                    loadAd(true);
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtil.debug("TTNativeAdSelfManager","feed express render fail, errCode: " + code + ", errMsg: " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                LogUtil.debug("TTNativeAdSelfManager","feed express render success");
                if (feedAd != null){
                    LogUtil.debug("TTNativeAdSelfManager","feed express render success -> show");
                    try{
                        View adView = feedAd.getAdView();
                        // The ad view is detached from any earlier parent first, because Android
                        // throws if a view that already has a parent is added again; the container
                        // is then cleared so only this ad remains in it.
                        ScreenUtil.removeFromParent(adView);
                        container.removeAllViews();
                        container.addView(adView);
                    }catch (Exception ex){
                        LogUtil.debug("TTNativeAdSelfManager","onRenderSuccess Exception = " + ex.getMessage());
                        ex.printStackTrace();
                    }
                }
            }
        };

    }

    /**
     * 加载广告
     */
    public void loadAd(boolean mustShow){
        LogUtil.error("TTNativeAdSelfManager","initNativeAd");
        // True means render as soon as the ad loads; false only preloads.
        showPending = mustShow;
        adLoaded = false;
        LogUtil.error("TTNativeAdSelfManager","initNativeAd");
        // Requests a single ad sized to the full screen width and 340 dp high.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("102504936")
                .setImageAcceptedSize(
                        ScreenUtil.getScreenWidth(ADApplication.getContext()),
                        ScreenUtil.dp2px(ADApplication.getContext(), 340.0F))
                .setAdCount(1)
                .build();

        TTAdNative ttAdNative = AdSdkManager.getInstance().getAdManager().createAdNative(ADApplication.getContext());
        // Listeners are rebuilt on every load, so each load gets new callback objects, which still
        // share this manager's fields.
        createListeners();
        ttAdNative.loadFeedAd(adSlot, feedAdListener);
        Log.i("TTNativeAdSelfManager", "native ad start to load ad------------- ");
    }


    /**
     * push ad record to backend
     * @param adRecord the clean data waiting for uploading
     */
    private void uploadRecord(AdRecord adRecord){
        ApiService service = ApiClient.getInstance().create(ApiService.class);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        // Builds the signed request: one millisecond timestamp is used both in the parameters and
        // in the signature over the eCPM, and the scene stored by the last show() call is sent.
        CBBean requestBody = new CBBean(AdRequestBuilder.getInstance().buildParams(
                timeStamp,
                String.valueOf(adRecord.getEcpm()),
                String.valueOf(12),
                String.valueOf(scene),
                String.valueOf(adRecord.getAdType()),
                adRecord.getAdId(),
                "",
                AdRequestBuilder.getInstance().createSign(
                        adRecord.getEcpm(),
                        timeStamp)),
                timeStamp);
        // The response goes to VideoLookedObserver, which only logs the result.
        ApiClient.getInstance().subscribe(service.sendVideoLooked(toRequestBody(requestBody)),
                new VideoLookedObserver(this));
    }

    /**
     * 展示广告
     */
    private void showExpressAd(){
        // Reached from show() and from the load callback; without a loaded ad it only logs.
        if (feedAd == null){
            LogUtil.debug("TTNativeAdSelfManager","请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        //获取SDK返回的实例对象
        MediationNativeManager mediationNativeManager = feedAd.getMediationManager();

        //监听模板广告的生命周期
        if (mediationNativeManager != null && mediationNativeManager.isExpress()){
            LogUtil.debug("TTNativeAdSelfManager","模板feed流广告");
            // The listener is attached before render(), so onRenderSuccess, which puts the view
            // into the container, and onAdShow, which reports the impression, reach this manager;
            // ads that are not template ads are not rendered at all.
            feedAd.setExpressRenderListener(renderListener);
            feedAd.render();
        }
    }

    /**
     * 展示广告
     */
    public void show(FrameLayout container, int scene){
        EventTracker.Tracker.getInstance().trackEvent("TTNativeAdSelfManager", "NativeAd", "SHOW", scene, "场景-" + scene);
        this.container = container;
        LogUtil.error("TTNativeAdSelfManager","initNativeAd");
        this.scene = scene;
        // Order of checks: with no cached ad, a load starts that renders when it arrives; a load
        // still in flight is only flagged pending; a cached ad the mediation layer reports as not
        // ready is replaced by a new load; otherwise the cached ad is rendered.
        if (feedAd == null){
            LogUtil.error("TTNativeAdSelfManager","initNativeAd1");
            loadAd(true);
            return;
        }

        if (!adLoaded){
            LogUtil.error("TTNativeAdSelfManager","initNativeAd144");
            this.showPending = true;
            return;
        }

        if (!feedAd.getMediationManager().isReady()){
            LogUtil.error("TTNativeAdSelfManager","initNativeAd2");
            loadAd(true);
            return;
        }

        LogUtil.error("TTNativeAdSelfManager","initNativeAd3");
        showExpressAd();
    }

    /**
     * Passes every callback straight to BaseObserver; as an inner class it needs an enclosing
     * FeedAdManager instance.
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
}
