package app.core.base.listener;

import app.core.base.ad.AdRecord;

public interface RewardVideoListener {

    void onError(int code, String requestId, String message);

    /** The reward is granted, with the ad that granted it. */
    void onSuccess(AdRecord adRecord);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdPlayStart();

    void onRewardedVideoAdPlayClicked();
}
