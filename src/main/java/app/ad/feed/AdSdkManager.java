package app.ad.feed;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.core.base.util.tool.LogUtil;

/**
 * The app's access to the CSJ/GroMore SDK: its ad manager, the ad last shown, and the app's names for the
 * networks GroMore mediates.
 */
public class AdSdkManager {

    public static volatile AdSdkManager instance;
    /** The mediation state of the ad shown last. */
    public MediationBaseManager shownManager;

    public static AdSdkManager getInstance() {
        if (instance == null) {
            synchronized (AdSdkManager.class) {
                if (instance == null) {
                    instance = new AdSdkManager();
                }
            }
        }
        return instance;
    }

    public TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public void recordShow(MediationBaseManager manager) {
        shownManager = manager;
        MediationAdEcpmInfo info = manager == null ? null : manager.getShowEcpm();
        if (info != null) {
            LogUtil.debug("AdSdkManager", "show " + info.getSdkName() + " " + info.getSlotId() + " ecpm " + info.getEcpm());
        }
    }

    /** GroMore's network name as the app reports it: csj, ylh, ks, bd; another name stays as it is. */
    public String getSourceName(String sdkName) {
        if (sdkName == null) {
            return "";
        }
        switch (sdkName) {
            case "pangle":
                return "csj";
            case "gdt":
                return "ylh";
            case "ks":
                return "ks";
            case "baidu":
                return "bd";
            default:
                return sdkName;
        }
    }
}
