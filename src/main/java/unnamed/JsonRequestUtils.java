/*
 * Sends JSON POST requests through one shared OkHttp client and reports results through
 * Volley-style listeners. enqueuePost builds the request, optionally encoding the body with
 * GZEncodeUtils, and enqueues it. The async callback parses the reply, reads a status object from
 * it, and sends the result to the success or error listener. Transport failures, unreadable
 * replies, missing bodies and non-success codes all become CommonServerError instances. The
 * logging helpers return at once unless LogConfig is enabled.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.encode.encode24.GZEncodeUtils;
import com.syvetor.basis.net.CommonServerError;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequestUtils {
    /**
     * A reply counts as success only when its status object's code equals this value and its error
     * code is 0.
     */
    public static final int SUCCESS_CODE = 1;

    /**
     * Created lazily by getClient on first use and then reused by every call.
     */
    private static OkHttpClient client;
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static void logFailure(Call call, JSONObject json, Exception e) {
        logFailureDetails(call, json, e);
    }

    /**
     * Builds a text block from the request method, URL, request JSON (empty text when json is
     * null) and the exception message; it does nothing when logging is disabled.
     */
    private static void logFailureDetails(@NonNull Call call, JSONObject json, Exception e) {
        if (!LogConfig.isEnabled()) {
            return;
        }
        StringBuilder result = new StringBuilder();
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Request request = call.request();
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(request.method());

        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(request.url());

        String params = (json == null ? "" : json.toString());
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(params);

        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(e.getMessage());

        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Always takes the compressed path, so the body is encoded with aEn3 and the reply may be
     * decoded with aDe3.
     */
    public static Call postJson(String url,
                                JSONObject json,
                                final com.android.volley.Response.Listener<JSONObject> successCallback,
                                final com.android.volley.Response.ErrorListener errorCallback) {
        return enqueuePost(true, url, json, successCallback, errorCallback);
    }

    /**
     * Same layout as logFailureDetails, but it appends the parsed response object instead of an
     * exception message.
     */
    private static void logResponseDetails(@NonNull Call call, JSONObject json, JSONObject response) {
        if (!LogConfig.isEnabled()) {
            return;
        }
        StringBuilder result = new StringBuilder();
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        Request request = call.request();
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(request.method());

        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(request.url());

        String params = (json == null ? "" : json.toString());
        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(params);

        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(response);

        result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * Public wrapper so other classes can build a server error from a status object without going
     * through enqueuePost.
     */
    public static CommonServerError buildServerError(JSONObject jsonObject, String responseString, int status) {
        return createServerError(jsonObject, responseString, status);
    }

    public static Call enqueuePost(boolean compressed,
                                   String url,
                                   final JSONObject json,
                                   final com.android.volley.Response.Listener<JSONObject> successCallback,
                                   final com.android.volley.Response.ErrorListener errorCallback) {

        Request.Builder builder = new Request.Builder().url(url);

        // With a null json no body is attached, and OkHttp's builder then sends the request as a
        // GET.
        if (json != null) {
            MediaType JSON = MediaType.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (compressed) {
                // The aEn3 output string becomes the body, still labelled with the decoded JSON
                // media type.
                builder.post(RequestBody.create(GZEncodeUtils.aEn3(json.toString()), JSON));
            } else {
                builder.post(RequestBody.create(json.toString(), JSON));
            }
        }

        Request request = builder.build();

        Call call = getClient().newCall(request);
        // OkHttp runs these callbacks on its own worker thread, so both listeners are invoked off
        // the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // An IO failure carries no server reply, so only the exception text is stored in
                // the error's response field.
                logFailure(call, json, e);
                if (errorCallback != null) {
                    CommonServerError error = new CommonServerError();
                    error.setResponse(e.toString());
                    errorCallback.onErrorResponse(error);
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                if (body != null) {
                    CommonServerError error = null;
                    JSONObject jsonResponse = null;
                    int code = 0;
                    int errorCode = 0;
                    JSONObject errorJson = null;
                    try {
                        // body.string() reads the stream fully and can be called only once, so
                        // every parse below reuses this text.
                        String text = body.string();
                        if (compressed) {
                            // If the text already starts and ends with the decoded markers it is
                            // parsed as plain JSON; otherwise it is first decoded with aDe3.
                            if (text.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) &&
                                    text.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                jsonResponse = new JSONObject(text);
                            } else {
                                try {
                                    String decode = GZEncodeUtils.aDe3(text);
                                    jsonResponse = new JSONObject(decode);
                                } catch (JSONException e) {
                                    jsonResponse = new JSONObject(text);
                                }
                            }
                        } else {
                            jsonResponse = new JSONObject(text);
                        }

                        // getJSONObject throws when the status object is missing, which sends an
                        // otherwise valid reply to the catch block as an error.
                        errorJson = jsonResponse.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        code = errorJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        errorCode = errorJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    } catch (Exception e) {
                        error = new CommonServerError();
                        if (jsonResponse != null) {
                            error.setMessage(jsonResponse.toString());
                        } else {
                            error.setMessage(e.getMessage());
                        }
                    }

                    // Example: code 1 with errorCode 0 calls the success listener; code 1 with
                    // errorCode 5, or a missing code (optInt gives 0), goes to the last branch as
                    // a server error.
                    if (error != null) {
                        logFailure(call, json, error);
                        if (errorCallback != null) {
                            errorCallback.onErrorResponse(error);
                        }
                    } else if (code == SUCCESS_CODE && errorCode == 0) { // 成功
                        logSuccess(call, json, jsonResponse);
                        if (successCallback != null) {
                            successCallback.onResponse(jsonResponse);
                        }
                    } else {
                        // Non-success replies are still logged through the success logger, because
                        // a well-formed reply did arrive.
                        logSuccess(call, json, jsonResponse);
                        if (errorCallback != null) {
                            // errorJson is non-null here, since reaching this branch means
                            // getJSONObject returned normally.
                            error = createServerError(errorJson, jsonResponse.toString(), code);
                            errorCallback.onErrorResponse(error);
                        }
                    }

                } else {
                    // A response with no body goes to the error listener with a fixed decoded
                    // message and no status.
                    CommonServerError error = new CommonServerError();
                    error.setMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logFailure(call, json, error);
                    if (errorCallback != null) {
                        errorCallback.onErrorResponse(error);
                    }
                }
            }
        });
        return call;
    }

    /**
     * optInt and optString fall back to 0 and an empty string when their fields are missing, so a
     * sparse status object still gives an error.
     */
    private static CommonServerError createServerError(JSONObject errorJson, String response, int status) {
        int errorCode = errorJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String errors = errorJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        CommonServerError error = new CommonServerError(
                StringDecoder.decode(new byte[]{}, new byte[]{}) + errorJson);
        error.setStatus(status);
        error.setErrorCode(errorCode);
        error.setMessage(errors);
        error.setResponse(response);
        return error;
    }

    public static void logSuccess(Call call, JSONObject json, JSONObject response) {
        logResponseDetails(call, json, response);
    }

    /**
     * The client uses a 10 second connect timeout, retries on connection failure and keeps
     * OkHttp's default read and write timeouts.
     */
    private static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return client;
    }
}
