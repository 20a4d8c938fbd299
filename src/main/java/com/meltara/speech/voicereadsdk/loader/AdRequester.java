/*
 * Sends the slot's resource id, user id, nickname and extra, plus preLogId, to the distribute
 * endpoint with the token as a Bearer value. The reply goes to the caller's callback.
 */
package com.meltara.speech.voicereadsdk.loader;

import com.meltara.speech.voicereadsdk.bean.AdSlot;
import com.meltara.speech.voicereadsdk.bean.resp.distribute.AdvertDistributeDetails;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.network2.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉取广告：/v1/advert/distribute，preLogId 为上一次拉到而需跳过的广告
 */
public class AdRequester {

    public void fetchAdDetail(AdSlot slot, String token, String preLogId, ApiCallback<AdvertDistributeDetails> callback) {
        // HashMap accepts null values, so slot fields that are unset are still put, as null.
        Map<String, Object> params = new HashMap<>();
        params.put("resourceId", slot.getResourceId());
        params.put("mediaUserId", slot.getUserId());
        params.put("nickname", slot.getNickname());
        params.put("extra", slot.getExtra());
        params.put("preLogId", preLogId);
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        apiClient.service.distributeAdvert("Bearer " + token, apiClient.buildParams(params)).enqueue(callback);
    }
}
