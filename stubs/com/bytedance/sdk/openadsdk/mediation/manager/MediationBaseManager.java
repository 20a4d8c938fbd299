// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Collections;
import java.util.List;

import adstub.AdStub;

/** The ad's price (the ecpm setting) and its state: ready until shown or destroyed. */
public class MediationBaseManager {

    private final MediationAdEcpmInfo ecpmInfo;
    public boolean ready = true;

    public MediationBaseManager(String slotId) {
        this(new MediationAdEcpmInfo("pangle", slotId, AdStub.ecpm()));
    }

    public MediationBaseManager(MediationAdEcpmInfo ecpmInfo) {
        this.ecpmInfo = ecpmInfo;
    }

    public boolean isReady() {
        return ready;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return ecpmInfo;
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return ecpmInfo;
    }

    /** The ads the platform holds for the unit: this one. */
    public List<MediationAdEcpmInfo> getCacheList() {
        return Collections.singletonList(ecpmInfo);
    }

    public void destroy() {
        ready = false;
    }
}
