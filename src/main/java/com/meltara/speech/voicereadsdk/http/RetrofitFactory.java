/*
 * Creates Retrofit services that share one OkHttp client. The client has 15-second connect and
 * read timeouts and a SecureInterceptor, bodies decode through the shared Gson, and callbacks are
 * posted to the main handler.
 */
package com.meltara.speech.voicereadsdk.http;

import com.meltara.speech.voicereadsdk.common.MainHandler;
import com.meltara.speech.voicereadsdk.network.SecureInterceptor;
import com.meltara.speech.voicereadsdk.util.JsonUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static class Holder {
        /**
         * Created when Holder is first loaded, so concurrent first accesses get the same instance.
         */
        public static final RetrofitFactory instance = new RetrofitFactory();
    }

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(new SecureInterceptor())
            .build();

    /**
     * 回调在主线程执行
     */
    public <T> T create(String baseUrl, Class<T> service) {
        // Each call builds a new Retrofit, but all of them reuse one client and its connection
        // pool.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(MainHandler.mainHandler::post)
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .build()
                .create(service);
    }
}
