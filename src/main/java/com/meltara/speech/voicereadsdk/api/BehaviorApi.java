/*
 * Retrofit interface with a single form-encoded POST that reports a behavior event, taking the
 * caller's Authorization value and a field map and returning a raw HttpResponse.
 */
package com.meltara.speech.voicereadsdk.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface BehaviorApi {

    @FormUrlEncoded
    @POST("/v1/behavior/event-report")
    Call<HttpResponse> reportBehaviorEvent(@Header("Authorization") String authorization, @FieldMap Map<String, Object> param);

}
