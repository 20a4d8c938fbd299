/*
 * Splits Retrofit's callback for HttpResponse-wrapped replies into two outcomes: onSuccess with
 * the unwrapped data, or onFailure with an ApiError.
 */
package com.meltara.speech.voicereadsdk.http;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口回调：code 200 交给 onSuccess，其余及网络异常交给 onFailure
 */
public abstract class ApiCallback<T> implements Callback<HttpResponse<T>> {

    public abstract void onSuccess(T result);

    /**
     * Does nothing by default, so subclasses that ignore failures need not override it.
     */
    public void onFailure(ApiError error) {
    }

    @Override
    public void onResponse(Call<HttpResponse<T>> call, Response<HttpResponse<T>> response) {
        HttpResponse<T> body = response.body();
        // HTTP errors and empty bodies report the HTTP status. A good HTTP reply whose body code
        // isn't 200 reports the body's code and msg instead.
        if (!response.isSuccessful() || body == null) {
            onFailure(new ApiError(response.code(), response.message()));
        } else if (body.getCode() != 200) {
            onFailure(new ApiError(body.getCode(), body.getMsg()));
        } else {
            onSuccess(body.getData());
        }
    }

    @Override
    public void onFailure(Call<HttpResponse<T>> call, Throwable t) {
        // Transport failures use the fixed network error code and keep the throwable as the cause.
        onFailure(new ApiError(VoiceConstant.NET_ERROR_CODE, "网络异常，请稍后重试", t));
    }
}
