/*
 * Records the bodies of text-like requests and responses with EventTracker, passing both the URL
 * with a fixed host prefix stripped and the full URL. Request bodies are copied into a buffer, so
 * the real body is still sent. Response bodies can be read only once, so they are read,
 * pretty-printed if JSON, and replaced with a new body holding that text.
 */
package app.network;

import app.core.base.util.EventTracker;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : log数据错误数据监听
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        // 获取请求信息
        Request originalRequest = chain.request();

        RequestBody requestBody = originalRequest.body();

        MediaType contentType = (requestBody != null ? originalRequest.body().contentType() : null);

        String mediaType = ( contentType != null ? contentType.subtype() : null);

        // A subtype containing json, xml, plain, form-data or html is recorded; no body or no
        // content type skips recording. For example, application/json has the subtype json and is
        // recorded, while image/png is not.
        if (mediaType != null && (mediaType.contains("json")
                || mediaType.contains("xml") || mediaType.contains("plain")
                || mediaType.contains("form-data")|| mediaType.contains("html"))) {
            EventTracker.Tracker.getInstance().recordRequest(
                    String.valueOf(originalRequest.url()).replace("https://api-test.example/", ""),
                    "" + originalRequest.url(),
                    stringifyRequestBody(originalRequest));
        }

        long startTime = System.nanoTime();
        Response response = chain.proceed(originalRequest);
        // Results are computed but not used
        TimeUnit.NANOSECONDS.toMillis( System.nanoTime() - startTime );
        response.headers().toString();
        response.code();
        response.isSuccessful();

        ResponseBody body = response.body();
        MediaType responseContentType = body.contentType();

        String responseMediaType = (responseContentType == null ? null : responseContentType.subtype());

        // form-data is missing from this list, so multipart responses pass on with their stream
        // unread.
        if (responseMediaType != null && (responseMediaType.contains("json")
                || responseMediaType.contains("xml") || responseMediaType.contains("plain")
                || responseMediaType.contains("html"))) {
            String string = body.string();
            String data = prettyPrint(string);

            String url = String.valueOf(originalRequest.url()).replace("https://api-test.example/", "");
            EventTracker.Tracker.getInstance().recordResponse(url, "" + originalRequest.url(), prettyPrint(data));

            // The body has been consumed, so a new one is built from the read content
            ResponseBody newBody = ResponseBody.create(responseContentType, data);

            // Callers downstream now read the pretty-printed text rather than the original bytes.
            response = response.newBuilder().body(newBody).build();
        }
        return response;
    }

    /**
     * Writes the body of a rebuilt request into an in-memory buffer and decodes it as UTF-8. No
     * body gives an empty string, and a write failure gives a small JSON object holding the
     * exception message.
     */
    public static String stringifyRequestBody(Request request) {
        try {
            // 创建请求的一个copy
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            if (copy.body() == null)
                return "";
            copy.body().writeTo(buffer);
            return prettyPrint(buffer.readUtf8());
        } catch (final IOException e) {
            return "{\"err\": \"" + e.getMessage() + "\"}";
        }
    }

    /**
     * Text starting with { or [ is parsed and reindented with three spaces per level. Anything
     * else, or text that fails to parse, comes back unchanged. For example, [1,2] is spread over
     * several lines with each element indented.
     */
    public static String prettyPrint(String string) {
        String out;
        try {
            if (string.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(string);
                out = jsonObject.toString(3);
            } else if (string.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(string);
                out = jsonArray.toString(3);
            } else {
                out = string;
            }
        } catch (JSONException e) {
            out = string;
        }
        return out;
    }
}
