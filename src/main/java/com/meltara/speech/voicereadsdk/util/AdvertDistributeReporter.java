/*
 * Asks the server to check a distributed advert and, when the check reports media success, hands
 * the same advert details on to reward verification reporting. The request runs asynchronously
 * through the shared API client, so the method returns before any result arrives.
 */
package com.meltara.speech.voicereadsdk.util;

import com.meltara.speech.voicereadsdk.bean.resp.AdCheck;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;
import com.meltara.speech.voicereadsdk.common.AdRewardReporter;

import java.util.HashMap;

public class AdvertDistributeReporter {

    public static void reportMediaCheck(AdvertDistributeDetails advertDetails){
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        String logId = advertDetails.getLogId();
        String tagId = advertDetails.getAdvertTypeData().getTagId();
        HashMap<String, Object> params = new HashMap<>();
        params.put("logId", logId);
        params.put("tagId", tagId);
        // The logId and tagId map is wrapped by buildParams before the call, and onSuccess runs
        // only once the response has arrived.
        apiClient.service.checkAdvert(apiClient.buildParams(params)).enqueue(new ApiCallback<AdCheck>() {
            @Override
            public void onSuccess(AdCheck adCheck) {
                if (adCheck.isMediaSuccess()) {
                    AdRewardReporter.reportRewardVerify(advertDetails);
                }
            }
        });
    }

}
