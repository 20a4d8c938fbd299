// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
// Where a setting "adstub.gromore.<code id>" names a custom reward-video adapter, loadRewardVideoAd loads that
// class and drives it as the platform does (MediationCustomRewardVideoLoader.host).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import adstub.AdStub;

public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.fails()) {
                listener.onError(AdStub.FAIL_CODE, AdStub.FAIL_MSG);
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot)));
            }
        });
    }

    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.fails()) {
                listener.onError(AdStub.FAIL_CODE, AdStub.FAIL_MSG);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        AdStub.post(() -> {
            if (AdStub.fails()) {
                listener.onError(AdStub.FAIL_CODE, AdStub.FAIL_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            // Both cached callbacks fire right after the load, in the same posted task, and no
            // video is downloaded; the real SDK reports the video cached only once it has been
            // downloaded.
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(final AdSlot slot, final RewardVideoAdListener listener) {
        Map<String, Object> adapter = AdStub.adapter("gromore", slot.getCodeId());
        if (adapter != null) {
            MediationCustomRewardVideoLoader.host(context, slot, adapter, listener);
            return;
        }
        AdStub.post(() -> {
            if (AdStub.fails()) {
                listener.onError(AdStub.FAIL_CODE, AdStub.FAIL_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(new MediationBaseManager(slot.getCodeId()), null);
            // As with full-screen video, the placeholder reward ad reports itself cached at once,
            // together with the load, unlike the real SDK, which waits for the video to download.
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }
}
