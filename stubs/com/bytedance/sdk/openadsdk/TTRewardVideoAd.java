// Stand-in for the CSJ/GroMore ad SDK (an ad platform, not rebuilt): only the members the app calls; loads answer
// with a plain placeholder ad (see adstub.AdStub for its settings).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import adstub.AdStub;

/**
 * A reward video: from a custom adapter (shown by the adapter, whose calls reach the listener) or a placeholder
 * over the page (shown at once, the reward granted when it has played PLAY_MS, a tap clicks, "×" closes it).
 */
public class TTRewardVideoAd {

    public static final long PLAY_MS = 3000;

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }

    private final MediationBaseManager manager;
    private final MediationCustomRewardVideoLoader loader;
    private RewardAdInteractionListener listener;

    public TTRewardVideoAd(MediationBaseManager manager, MediationCustomRewardVideoLoader loader) {
        this.manager = manager;
        this.loader = loader;
    }

    public static Bundle rewardBundle(String name, float amount) {
        Bundle bundle = new Bundle();
        bundle.putString("reward_extra_key_reward_name", name);
        bundle.putFloat("reward_extra_key_reward_amount", amount);
        return bundle;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public RewardAdInteractionListener getRewardAdInteractionListener() {
        return listener;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        manager.ready = false;
        if (loader != null) {
            if (loader.isReadyCondition() == MediationConstant.AdIsReadyStatus.AD_IS_READY) {
                loader.showAd(activity);
            }
            return;
        }
        final boolean[] closed = {false};
        AdStub.showFullScreen(activity, "AD", () -> {
            listener.onAdShow();
            AdStub.postDelayed(() -> {
                if (!closed[0]) {
                    listener.onRewardArrived(true, 0, rewardBundle("", 0));
                }
            }, PLAY_MS);
        }, listener::onAdVideoBarClick, () -> {
            closed[0] = true;
            listener.onAdClose();
        });
    }
}
