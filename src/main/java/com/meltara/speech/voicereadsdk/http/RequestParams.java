/*
 * A HashMap from parameter names to values; the builder holds a fresh instance in its public
 * params field.
 */
package com.meltara.speech.voicereadsdk.http;

import java.util.HashMap;

/**
 * 表单请求参数，由 SecureInterceptor 统一编码
 */
public class RequestParams extends HashMap<String, Object> {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final RequestParams params = new RequestParams();
    }
}
