/*
 * Rewrites each request passing through it with a Cache-Control of no-store and a ten-second
 * min-fresh, then forwards it down the chain unchanged otherwise.
 */
package app.network;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description : 缓存拦截器
 */
public class CacheControlInterceptor implements Interceptor {

    // 缓存Headers
    public Map<String, String> extraHeaders;

    public CacheControlInterceptor(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder builder = original.newBuilder();
        // The cacheControl call replaces any Cache-Control header already set on the original
        // request.
        builder.cacheControl(new CacheControl
                .Builder()
                .noStore()
                .minFresh(10, TimeUnit.SECONDS)
                .build());

        return chain.proceed(builder.build());
    }
}
