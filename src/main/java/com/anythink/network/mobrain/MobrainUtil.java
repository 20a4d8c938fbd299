package com.anythink.network.mobrain;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class MobrainUtil {

    public static double getBestPriceInCacheNew(TTNativeExpressAd ad) {
        return getBestPriceInCacheNew(ad.getMediationManager());
    }

    public static double getBestPriceInCacheNew(TTFullScreenVideoAd ad) {
        return getBestPriceInCacheNew(ad.getMediationManager());
    }

    /** The highest ecpm among the ads GroMore holds in its cache, divided by 100 as the bidding price; 0 if none. */
    private static double getBestPriceInCacheNew(MediationBaseManager manager) {
        double best = 0;
        if (manager == null || manager.getCacheList() == null) {
            return best;
        }
        for (MediationAdEcpmInfo info : manager.getCacheList()) {
            try {
                best = Math.max(best, Double.parseDouble(info.getEcpm()) / 100);
            } catch (RuntimeException e) {
                // an ad without a price is skipped
            }
        }
        return best;
    }
}
