/*
 * Forwards a reward-verification event to the ad listener on the AdManager singleton, taking log
 * id, reward name and track id from distribution details.
 */
package com.meltara.speech.voicereadsdk.common;

import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.entrance.VoiceAdListener;
import com.meltara.speech.voicereadsdk.ad.AdManager;

public class AdRewardReporter {

    public static void reportRewardVerify(AdvertDistributeDetails distributeDetails) {
        notifyRewardVerify(distributeDetails.getOpenLogId(), distributeDetails.getAdvertTypeData().getTamOne(), distributeDetails.getTrackId());
    }

    public static void notifyRewardVerify(String logId, String rewardName, String trackId) {
        VoiceAdListener voiceAdListener = AdManager.InstanceHolder.INSTANCE.adListener;
        // With no listener registered the event is dropped; note the listener receives trackId
        // first, unlike this method's parameter order.
        if (voiceAdListener != null) {
            voiceAdListener.onRewardVerify(trackId, logId, rewardName);
        }
    }
}
