// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
