/*
 * Turns what GroMore reports for an express or full-screen video ad into a map of sdk_name,
 * slot_id and ecpm. Both public overloads pass the ad's mediation manager to one private builder.
 */
package com.anythink.network.mobrain;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.HashMap;
import java.util.Map;

public class MobrainATConst {

    public static Map<String, Object> buildNetworkInfoMap(TTNativeExpressAd ad) {
        return buildNetworkInfoMap(ad.getMediationManager());
    }

    public static Map<String, Object> buildNetworkInfoMap(TTFullScreenVideoAd ad) {
        return buildNetworkInfoMap(ad.getMediationManager());
    }

    /** What GroMore says of the ad it showed: the network, its unit and the ecpm. */
    private static Map<String, Object> buildNetworkInfoMap(MediationBaseManager manager) {
        Map<String, Object> map = new HashMap<>();
        // With no manager, or no shown ecpm yet, the map comes back empty, never null, so callers
        // can read it without a null check.
        MediationAdEcpmInfo info = manager == null ? null : manager.getShowEcpm();
        if (info != null) {
            map.put("sdk_name", info.getSdkName());
            map.put("slot_id", info.getSlotId());
            map.put("ecpm", info.getEcpm());
        }
        return map;
    }
}
