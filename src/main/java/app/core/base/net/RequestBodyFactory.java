/*
 * Wraps JSON text as an OkHttp request body with a UTF-8 JSON media type.
 */
package app.core.base.net;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyFactory {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody create(String json) {
        return RequestBody.create(json, JSON);
    }
}
