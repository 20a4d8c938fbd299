// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/** The placeholder ignores sizes, user data and muting; it keeps the code id. */
public class AdSlot {

    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    /** The stand-in names no reward on the slot. */
    public int getRewardAmount() {
        return 0;
    }

    public String getRewardName() {
        return "";
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setUserData(String userData) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
