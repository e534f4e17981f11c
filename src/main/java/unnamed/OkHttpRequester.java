/*
 * Sends JSON POST requests through one shared OkHttp client and reports results to Volley-style
 * listeners via ThreadHelper.runOnMain. postJson puts device info, a timestamp and a
 * Convert.convertPlain value into a header, wraps the caller's JSON under one key, encodes it with
 * Convert.encode and enqueues the call. The response text goes through Convert.decode and is
 * parsed; code 0 hands a nested object to the success listener, any other code becomes a
 * YGServerError, and a missing body or any exception becomes a ParseError. The log helpers print
 * request details only when AppLog is enabled.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpRequester {

    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Built on first use by getClient and then reused for every postJson call.
     */
    private static OkHttpClient httpClient;

    /**
     * Logs method, URL, caller payload, header info and the exception message; a null payload
     * prints as an empty string, but error must be non-null because its message is read.
     */
    private static void logErrorDetails(@NonNull Call call, String info, JSONObject payload, Exception error) {
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Request request = call.request();
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (payload == null ? "" : payload.toString()));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logFailure(Call call, String info, JSONObject payload, Exception error) {
        logErrorDetails(call, info, payload, error);
    }

    /**
     * Same layout as logErrorDetails but prints the parsed response instead of an exception; a
     * null response is concatenated as "null".
     */
    private static void logResponseDetails(@NonNull Call call, String info, JSONObject payload, JSONObject response) {
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            final Request request = call.request();
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.method());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + request.url());
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + (payload == null ? "" : payload.toString()));
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + info);
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
            AppLog.logVerbose(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void logSuccess(Call call, String info, JSONObject payload, JSONObject response) {
        logResponseDetails(call, info, payload, response);
    }

    /**
     * 直接采用http post
     *
     * @param context
     * @param apiUrl           post的url地址
     * @param objectParams     放入请求体的json参数
     * @param listener         请求成功返回监听
     * @param errorListener    请求失败监听
     */
    public static void postJson(final Context context, String apiUrl, final JSONObject objectParams, final com.android.volley.Response.Listener<JSONObject> listener, final com.android.volley.Response.ErrorListener errorListener) {

        // This object becomes both the header value and the info string given to every log call,
        // so its extra fields must be added before it is serialized below.
        final JSONObject deviceInfoParams = DeviceInfoCollector.collectDeviceInfo(context);
        // If either put fails, the JSONException is swallowed and the request still goes out with
        // whatever fields were already added.
        try {
            deviceInfoParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
            // The convertPlain value is computed after the timestamp is added, so the timestamp is
            // part of its input, while the value itself is added afterward and is not.
            String md5Info = Convert.convertPlain(deviceInfoParams);
            deviceInfoParams.put(StringDecoder.decode(new byte[]{}, new byte[]{}), md5Info);
        } catch (JSONException e) {

        }
        final String url = apiUrl;
        final String info = deviceInfoParams.toString();

        // addUnsafeNonAscii lets the header value contain non-ASCII characters, which the plain
        // add method would reject.
        Headers.Builder addUnsafeNonAscii = new Headers.Builder().addUnsafeNonAscii(StringDecoder.decode(new byte[]{}, new byte[]{}), info);
        Request.Builder reqBuilder = new Request.Builder().url(url).headers(addUnsafeNonAscii.build());

        // 上传转换后的json字符串
        if (objectParams != null) {
            // With null objectParams no body is set, and Request.Builder defaults to GET, so the
            // URL is requested without a payload.
            JSONObject paramsObject = new JSONObject();
            try {
                paramsObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), objectParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body holds the Convert.encode output of the wrapper object rather than the JSON
            // text itself.
            RequestBody formBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Convert.encode(paramsObject.toString()));
            reqBuilder.post(formBody);
        }

        final Request request = reqBuilder.build();

        // enqueue runs the call on OkHttp's background threads, so every callback below wraps
        // listener calls and logging in ThreadHelper.runOnMain.
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull final Call call, @NonNull final IOException e) {
                // With no error listener the failure is dropped without logging, because logging
                // sits inside the same posted block.
                if (errorListener != null) {
                    ThreadHelper.runOnMain(() -> {
                        OkHttpRequester.logFailure(call, info, objectParams, e);
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                    });
                }
            }

            @Override
            public void onResponse(@NonNull final Call call, @NonNull final Response response) {
                try {

                    ResponseBody body = response.body();
                    if (body != null) {
                        // string() reads the whole body into memory; an IOException here, or a
                        // JSONException when the decoded text is not an object, is caught below as
                        // a ParseError.
                        String bodyString = body.string();
                        JSONObject o = new JSONObject(Convert.decode(bodyString));
                        // optInt returns 0 when the key is missing or not numeric, so a response
                        // without that field is treated as success.
                        int errorCode = o.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (errorCode == 0) {
                            if (listener != null) {
                                ThreadHelper.runOnMain(() -> {
                                    OkHttpRequester.logSuccess(call, info, objectParams, o);
                                    // optJSONObject yields null when the nested key is absent or
                                    // not an object, so the success listener can receive null even
                                    // on code 0.
                                    listener.onResponse(o.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                });
                            }
                        } else {
                            // optString returns an empty string when the message key is absent;
                            // the result is logged through logSuccess because the server did
                            // return parseable JSON.
                            final String errorMessage = o.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            YGServerError ygServerError = new YGServerError();
                            ygServerError.setErrorCode(errorCode);
                            ygServerError.setMessage(errorMessage);
                            if (errorListener != null) {
                                ThreadHelper.runOnMain(() -> {
                                    OkHttpRequester.logSuccess(call, info, objectParams, o);
                                    errorListener.onErrorResponse(ygServerError);
                                });
                            }
                        }
                    } else {
                        // The NullPointerException is created, not thrown, so its stack trace
                        // points at this branch.
                        NullPointerException nullPointerException = new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        VolleyError volleyError = new ParseError(nullPointerException);
                        volleyError.setStackTrace(nullPointerException.getStackTrace());
                        if (errorListener != null) {
                            ThreadHelper.runOnMain(() -> {
                                OkHttpRequester.logFailure(call, info, objectParams, nullPointerException);
                                errorListener.onErrorResponse(volleyError);
                            });
                        }
                    }
                } catch (final Exception e) {
                    if (AppLog.isEnabled()) {
                        e.printStackTrace();
                    }
                    // Copying the stack trace makes the VolleyError show where the original
                    // exception was raised.
                    VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());
                    if (errorListener != null) {
                        ThreadHelper.runOnMain(() -> {
                            OkHttpRequester.logFailure(call, info, objectParams, e);
                            errorListener.onErrorResponse(volleyError);
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds the shared client once with a 30-second connect timeout, a TimingEventListener
     * factory and retry on connection failure; read and write timeouts keep OkHttp's defaults.
     */
    public static OkHttpClient getClient() {
        if (httpClient == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(30, TimeUnit.SECONDS);

            // 注入计时事件监听器
            clientBuilder.eventListenerFactory(TimingEventListener.get());

            // 设置是否进行失败重连
            clientBuilder.retryOnConnectionFailure(true);

            httpClient = clientBuilder.build();
        }

        return httpClient;
    }
}
