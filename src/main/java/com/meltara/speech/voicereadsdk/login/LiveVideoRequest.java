/*
 * Fetches the accessory list for a live-video advert by sending the ad id, log id and type, then
 * passes the result to the caller's typed callback.
 */
package com.meltara.speech.voicereadsdk.login;

import com.meltara.speech.voicereadsdk.bean.resp.LiveVideoAccessory;
import com.meltara.speech.voicereadsdk.http.ApiCallback;
import com.meltara.speech.voicereadsdk.http.ApiError;
import com.meltara.speech.voicereadsdk.network2.ApiClient;

import java.util.HashMap;

public class LiveVideoRequest {

    public void requestAccessory(String adId, String logId, String type, ApiCallback<LiveVideoAccessory> callBack) {
        ApiClient apiClient = ApiClient.ApiClientHolder.instance;
        HashMap<String, Object> params = new HashMap<>();
        params.put("adId", adId);
        params.put("logId", logId);
        params.put("type", type);
        // The raw ApiCallback yields an Object, so onSuccess casts it to LiveVideoAccessory before
        // forwarding it; failures are passed on unchanged.
        apiClient.service.getLiveAccessoryList(apiClient.buildParams(params)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                LiveVideoAccessory accessory = (LiveVideoAccessory) result;
                callBack.onSuccess(accessory);
            }

            @Override
            public void onFailure(ApiError error) {
                callBack.onFailure(error);
            }
        });
    }

}
