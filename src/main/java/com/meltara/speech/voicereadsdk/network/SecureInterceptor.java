/*
 * OkHttp interceptor that rewrites each request passing through it and, where it can, the
 * response. On the way out it builds a User-Agent from the WebView default, the network type and
 * the SDK version, collects the parameters from the query string, a form body or a multipart body,
 * passes them through SaFormater.format, and rebuilds the request from the result. It also adds a
 * stored bearer token when no Authorization header is set. On the way back it buffers the body,
 * and when the JSON has a string data field it replaces that field with the SaFormater.decrypt
 * output; any failure in this step returns the response unchanged.
 */
package com.meltara.speech.voicereadsdk.network;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.meltara.speech.voicereadsdk.ad.AdManager;
import com.meltara.speech.voicereadsdk.util.CommonUtils;
import com.meltara.speech.voicereadsdk.util.PermissionChecker;
import com.meltara.speech.voicereadsdk.util.SpUtils;
import com.meltara.speech.voicereadsdk.component.SaFormater;
import com.meltara.speech.voicereadsdk.constant.SDKConstant;
import com.meltara.speech.voicereadsdk.constant.VoiceConstant;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.json.JSONObject;

public class SecureInterceptor implements Interceptor {

    public static final Charset utf8Charset = Charset.forName("UTF-8");
    /**
     * Captures a quoted name from a Content-Disposition header, so for form-data; name="field"
     * group 1 is field; the greedy leading .* means the last name="..." in the header wins if
     * several appear.
     */
    public Pattern multipartNamePattern = Pattern.compile(".*name=\"(.*?)\".*");

    /**
     * Splits on & and then each pair on its first =, and URL-decodes both sides as UTF-8, so
     * a=1&b=x%3Dy&c gives {a=1, b=x=y, c=""}. A repeated key keeps its last value, an empty input
     * gives one entry with an empty key and value, and a malformed percent escape makes URLDecoder
     * throw IllegalArgumentException.
     */
    public final Map<String, Object> parseQuery(String query) throws IOException {
        Map<String, Object> map = new HashMap<String, Object>();
        String[] querys = query.split("&");
        for (String qur : querys) {
            // 先拆分再解码，值中的 = 和 & 不会被拆开
            String[] itm = qur.split("=", 2);
            if (itm.length > 1) {
                map.put(URLDecoder.decode(itm[0], "utf-8"), URLDecoder.decode(itm[1], "utf-8"));
            } else {
                map.put(URLDecoder.decode(itm[0], "utf-8"), "");
            }
        }
        return map;
    }

    /**
     * Copies unchanged each part whose Content-Disposition has a non-empty filename, reads every
     * other named part as UTF-8 text into a map, formats that map, and appends each resulting
     * entry as a text field. File parts therefore come first, text fields follow in HashMap order
     * rather than their original order, and a part matching neither pattern is dropped.
     */
    public final Request rebuildMultipartRequest (Request request, MultipartBody multipartBody) throws IOException {
        MultipartBody.Builder newMultiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        Map<String, Object> params = new HashMap<>();

        for (MultipartBody.Part part : multipartBody.parts()) {
            String header = part.headers().get("Content-Disposition");
            if (header.matches(".*filename=\".+\".*")) {
                newMultiBuilder.addPart(part);
            }
            else {
                // 取出参数
                Matcher matcher = multipartNamePattern.matcher(header);
                if (matcher.matches()) {
                    String name = matcher.group(1);
                    RequestBody body = part.body();
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    // readUtf8 drains the buffer, and a fresh Buffer for each part keeps one value
                    // from running into the next.
                    params.put(name, buffer.readUtf8());
                }
            }
        }

        // This runs only after every text part has been collected, so the formatter sees the full
        // parameter set, and whatever params holds after the call is what gets sent.
        SaFormater.format(params, VoiceConstant.needPlaintext);
        
        for (Map.Entry<String, Object> item : params.entrySet()) {
            newMultiBuilder.addFormDataPart(item.getKey(), String.valueOf(item.getValue()));
        }
        // post() swaps in the new body and sets the method to POST while keeping the URL and
        // headers; the new builder creates its own boundary.
        return request.newBuilder().post(newMultiBuilder.build()).build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The app context must already be set on the AdManager singleton, since it is used without
        // a null check for both the User-Agent and the connectivity service.
        Context context = AdManager.InstanceHolder.INSTANCE.getAppContext();
        Request request = chain.request();

        // 根据网络状态,构造 User-Agent
        String userAgent = WebSettings.getDefaultUserAgent(context);
        // An empty default becomes "" so that the appended tokens still form the string.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = "";
        }

        // Without ACCESS_NETWORK_STATE the ConnectivityManager is never queried and the network
        // type is reported as UNKNOWN.
        if (PermissionChecker.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) {
            String netType;
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ethernetInfo;
            NetworkInfo.State ethernetState;
            // A connected or connecting Ethernet link takes priority over the active network;
            // otherwise the active network decides, and a missing or unavailable one is reported
            // as NO.
            if (connectivityManager != null
                    && (ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET)) != null
                    && (ethernetState = ethernetInfo.getState()) != null
                    && (ethernetState == NetworkInfo.State.CONNECTED || ethernetState == NetworkInfo.State.CONNECTING)) {
                netType = "ETHERNET";
            } else {
                NetworkInfo activeInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
                if (activeInfo == null || !activeInfo.isAvailable()) {
                    netType = "NO";
                } else if (activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = "WIFI";
                } else if (activeInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // 按 TelephonyManager 的网络类型划分
                    switch (activeInfo.getSubtype()) {
                        // Each radio subtype maps to a generation, e.g. NETWORK_TYPE_HSPAP gives
                        // 3G and NETWORK_TYPE_LTE gives 4G, and IWLAN is also counted as 4G.
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            netType = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            netType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            netType = "4G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_NR:
                            netType = "5G";
                            break;
                        default: {
                            // Codes not listed fall back to the subtype name, matched
                            // case-insensitively, so a device reporting WCDMA under an unlisted
                            // code still counts as 3G.
                            String subtypeName = activeInfo.getSubtypeName();
                            if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subtypeName.equalsIgnoreCase("WCDMA")
                                    || subtypeName.equalsIgnoreCase("CDMA2000")) {
                                netType = "3G";
                            } else {
                                netType = "UNKNOWN";
                            }
                            break;
                        }
                    }
                } else {
                    netType = "UNKNOWN";
                }
            }
            userAgent += " NetType/" + netType;
        } else {
            userAgent += " NetType/UNKNOWN";
        }

        // On Wi-Fi the finished string ends in NetType/WIFI SdkVersion/ followed by
        // SDK_VERSION_NAME.
        userAgent += " SdkVersion/" + SDKConstant.SDK_VERSION_NAME;

        // 格式化请求参数
        Request secureRequest;
        try {
            if (request.body() instanceof MultipartBody) {
                secureRequest = rebuildMultipartRequest(request, (MultipartBody) request.body());
            } else {
                String queryString;
                // GET parameters come from the still-encoded query, which parseQuery decodes; for
                // other methods the body is read in full as UTF-8 text and parsed as
                // form-urlencoded, and a non-GET request without a body throws here and ends in
                // the catch below.
                if (TextUtils.equals(request.method(), "GET")) {
                    queryString = request.url().encodedQuery();
                } else {
                    RequestBody requestBody = request.body();
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    queryString = buffer.readUtf8();
                }
                // A GET with no query gives an empty map, which the formatter still receives.
                Map<String, Object> params = queryString == null ? new HashMap<>() : parseQuery(queryString);
                SaFormater.format(params, VoiceConstant.needPlaintext);


                // setQueryParameter replaces every existing value of a key, so formatted values
                // override the originals, while a parameter no longer in the map stays in the URL.
                if (TextUtils.equals(request.method(), "GET")) {
                    HttpUrl.Builder urlBuilder = request.url().newBuilder();
                    for (Map.Entry<String, Object> item : params.entrySet()) {
                        urlBuilder.setQueryParameter(item.getKey(), String.valueOf(item.getValue()));
                    }
                    secureRequest = request.newBuilder().url(urlBuilder.build()).build();
                } else {
                    // The form body is rebuilt from the map and attached with post(), so any
                    // non-GET method is sent as POST.
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    for (Map.Entry<String, Object> item : params.entrySet()) {
                        formBuilder.add(item.getKey(), String.valueOf(item.getValue()));
                    }
                    secureRequest = request.newBuilder().post(formBuilder.build()).build();
                }
            }

        } catch (Throwable throwable) {
            String message = CommonUtils.getStackTraceString(throwable);
            // 不允许出现换行，回车，制表符
            message = message.replace("\n","");
            message = message.replace("\r","");
            message = message.replace("\t","");

            secureRequest = request.newBuilder()
                    .addHeader("Ming-Reason", message)
                    .build();
        }

        // Removing first makes the built User-Agent replace any existing one rather than add a
        // second.
        Request.Builder requestBuilder = secureRequest.newBuilder()
                .removeHeader("User-Agent")
                .addHeader("User-Agent", userAgent);

        // This checks the original request, so an Authorization value passed through a @Header
        // argument is kept; otherwise the header becomes Bearer plus the stored token, or an empty
        // value when no token is stored.
        if (TextUtils.isEmpty(request.header("Authorization"))) {
            String token = SpUtils.getSpeechToken();
            requestBuilder.addHeader("Authorization", TextUtils.isEmpty(token) ? "" : "Bearer " + token);
        }

        Response response = chain.proceed(requestBuilder.build());

        ResponseBody responseBody = response.body();
        BufferedSource source;
        if ("gzip".equalsIgnoreCase(response.headers().get("Content-Encoding"))) {
            // peekBody copies at most 250000 bytes without consuming the real body. For example, a
            // 180000-byte compressed body fits entirely and is inflated, while a 300000-byte one
            // fills the copy, stays compressed, fails to parse below and passes through unchanged.
            BufferedSource peekSource = response.peekBody(250000L).source();
            if (peekSource.buffer().size() < 250000L) {
                //说明返回的是gzip，但是压缩后大小小于250k
                source = Okio.buffer(new GzipSource(peekSource));
            } else {
                //说明返回的是gzip，但是压缩后大小大于250k
                Log.w("okhttp", "gzip encoded response was too long");
                source = response.body().source();
            }
        } else {
            //不是gzip返回
            source = response.body().source();
        }
        // This pulls the whole body into the source's buffer without consuming it, and reading a
        // clone below leaves those bytes for the caller.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        // UTF-8 is used unless the Content-Type names another charset, and an unsupported charset
        // name returns the response untouched.
        Charset charset = utf8Charset;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(utf8Charset);
            } catch (UnsupportedCharsetException e) {
                return response;
            }
        }


        try {
            Response.Builder builder = response.newBuilder();
            String responseBodyStr = buffer.clone().readString(charset);
            JSONObject respJson = new JSONObject(responseBodyStr);
            // A non-zero ming value returns the response as it is, and so does a data field that
            // is missing, null or not a string.
            int ming = respJson.optInt("ming", 0);
            if (ming != 0) {
                return response;
            }

            if (respJson.has("data") && !respJson.isNull("data") && respJson.get("data") instanceof String) {
                String data = respJson.getString("data");

                // Empty array or object text in data is passed through without decrypting.
                if (TextUtils.equals("[]", data) || TextUtils.equals("{}", data)) {
                    return response;
                }

                // 还原 URL 安全字符后解码 data，再替换回响应体
                String urlSafeData = data;
                if (urlSafeData != null) {
                    // '-' is mapped back to '+' and '_' back to '/' before decrypting, and a null
                    // decrypt result leaves the response unchanged.
                    urlSafeData = urlSafeData.replace("-", "+");
                    urlSafeData = urlSafeData.replace("_", "/");
                }

                String decodeData = SaFormater.decrypt(urlSafeData);
                if (decodeData == null) {
                    return response;
                }

                // The quoted string becomes raw JSON: for {"code":0,"data":"abc"} and a decrypt
                // result of {"x":1} the new body is {"code":0,"data":{"x":1}}; String.replace
                // swaps every identical quoted occurrence in the body, not only the data field.
                String format = responseBodyStr.replace("\"" + data + "\"", UnicodeUnescaper.unescapeUnicode(decodeData));
                builder.body(ResponseBody.create(responseBody.contentType(), format));
                response =  builder.build();
            } else {
                return response;
            }
        } catch (Throwable throwable) {
            // Body text that is not valid JSON, including a body that is still compressed, ends
            // here with the original response.
            return response;
        }
        
        return response;
    }
}
