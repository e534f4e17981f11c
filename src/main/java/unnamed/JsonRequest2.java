/*
 * Builds Volley requests that send a JSON object as an encoded string body and give callers a
 * JSONObject taken from one field of the server's JSON reply. A JsonRequestBuilder from
 * createBuilder checks url and params and yields a JsonRequest2. Its createRequest wraps them in a
 * StringBodyRequest and routes that request's callbacks back to deliverResponse and
 * onRequestError. Inside StringBodyRequest, parseNetworkResponse turns the bytes into text, and
 * parseResponse compares a status code with expectedCode and either passes on a data string or
 * raises an error. The constructor's listener then parses that string into a JSONObject, and
 * verbose logging at each stage runs only while AppLog is enabled.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.convert.Convert;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pairs its builder type with JSONObject, the result type that success listeners receive.
 */
public final class JsonRequest2 extends BaseRequest<JsonRequest2, JSONObject> {
    public JsonRequest2(Builder<JsonRequest2, JSONObject> builder) {
        super(builder);
        // Overrides any timeout the builder held; createRequest passes this field to
        // StringBodyRequest as its expected status code, so only replies carrying code 0 count as
        // success.
        this.timeout = 0;
    }

    /**
     * Last step on the error path: StringBodyRequest's error listener lands here with the same str
     * given to createRequest, so the log can show which header text the failing call used. The
     * error then goes to errorListener; with no listener set it is dropped after logging.
     */
    private void onRequestError(String str, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            // A null volleyError is logged as an empty message instead of throwing.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(volleyError != null ? volleyError.getMessage() : "").toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(volleyError);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Ties each builder to the default queue that QueueManager keeps for this context, so requests
     * built from it go to that queue.
     */
    public static Builder<JsonRequest2, JSONObject> createBuilder(Context context) {
        long startTime = System.currentTimeMillis();
        JsonRequestBuilder jsonRequestBuilder = new JsonRequestBuilder(context, QueueManager.getDefaultQueue(context));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonRequestBuilder;
    }

    /**
     * Success step reached from StringBodyRequest once the data string has parsed into a
     * JSONObject; it logs the call context, then passes the object to successListener if one is
     * set.
     */
    private void deliverResponse(String str, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(jsonObject != null ? jsonObject.toString() : "").toString());
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (this.successListener != null) {
            this.successListener.onResponse(jsonObject);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Request<?> createRequest(String str, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        Response.Listener<JSONObject> responseListener = response -> deliverResponse(str, response);
        Response.ErrorListener failureListener = error -> onRequestError(str, error);
        // Argument order matters: shouldCache goes in as the compressed flag that turns on
        // decoding in parseNetworkResponse, and timeout (0 after the constructor) becomes
        // expectedCode.
        Request<String> request = new StringBodyRequest(this.method, this.url, jsonObject, str, this.shouldCache, responseListener, failureListener, this.timeout);
        // A caller-set callback replaces the retry policy entirely. Otherwise Volley's
        // DefaultRetryPolicy allows one retry, starting at 10000 ms and growing by the 1.0
        // multiplier, so the retry waits up to 20000 ms.
        if (this.callback != null) {
            request.setRetryPolicy(this.callback);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.url);
            // When paramArray is set, it is logged in place of params.
            if (this.paramArray != null) {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.paramArray.toString());
            } else {
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
            }
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    public static class JsonRequestBuilder extends Builder {
        public JsonRequestBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        @Override
        public BaseRequest build() {
            long startTime = System.currentTimeMillis();
            JsonRequest2 newRequest = newRequest();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519559L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return newRequest;
        }

        public JsonRequest2 newRequest() {
            long startTime = System.currentTimeMillis();
            // Missing params become an empty JSONObject, so no request built here has a null
            // params field.
            if (this.params == null) {
                this.params = new JSONObject();
            }
            // A url is required; the exception is thrown before any request is constructed.
            if (this.url == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519559L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw illegalArgumentException;
            }
            JsonRequest2 jsonRequest2 = new JsonRequest2(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519559L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jsonRequest2;
        }
    }

    /**
     * Typed on String: the network layer yields text, and a JSONObject is made only in the
     * constructor's listener after parseResponse has unwrapped the server's envelope.
     */
    public static class StringBodyRequest extends com.android.volley.toolbox.JsonRequest<String> {
        public static final int DEFAULT_FLAG = 0;
        /**
         * Status code that marks success in parseResponse; any other value turns the reply into a
         * YGServerError.
         */
        private int expectedCode = 0;
        /**
         * When true, parseNetworkResponse runs the response text through Convert.decode before it
         * is parsed.
         */
        private boolean compressed;
        /**
         * Holds header text for getHeaders, not the HTTP body; the body is the encoded JSON handed
         * to the superclass.
         */
        private String requestBody;

        public StringBodyRequest(int method, String url, JSONObject jsonObject, String appId, boolean compressed, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener, int expectedCode) {
            // The body is Convert.encode of the JSON text. The listener receives the unwrapped
            // data string; if that is not valid JSON, the JSONException goes to errorListener as a
            // VolleyError and successListener is not called.
            super(method, url, Convert.encode(jsonObject.toString()), responseText -> {
                long startTime = System.currentTimeMillis();
                if (successListener != null) {
                    try {
                        successListener.onResponse(new JSONObject(responseText));
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(e));
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519559L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }, errorListener);
            this.compressed = compressed;
            if (AppLog.isEnabled()) {
                // Logs the encoded body exactly as it will be sent.
                AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + Convert.encode(jsonObject.toString()));
            }
            this.expectedCode = expectedCode;
            // The raw text is kept by default; if it is not JSON, the catch below leaves it
            // unchanged and it is still sent as a header.
            this.requestBody = appId;
            // Drop one key from the header JSON when present
            try {
                JSONObject headerJson = new JSONObject(appId);
                if (headerJson.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    headerJson.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Rewrites only when the key was found, so text that parses but lacks the key
                    // is sent exactly as given rather than re-serialized.
                    this.requestBody = headerJson.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        public void deliverResponse(String JsonObject) {
            long startTime = System.currentTimeMillis();
            parseResponse((String) JsonObject);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519559L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Reads a status code field and a data field from the reply text and delivers either the
         * data string or an error.
         */
        public void parseResponse(String str) {
            long startTime = System.currentTimeMillis();
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
            // A null reply delivers a fixed string instead of failing.
            if (str == null) {
                super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519559L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The try also covers super.deliverResponse, so an exception thrown anywhere in the
            // listener chain is caught below and delivered as a ParseError.
            try {
                JSONObject jsonObject = new JSONObject(str);
                // optInt returns 0 when the field is missing or not numeric, so with expectedCode
                // 0 a reply that lacks the code still counts as success.
                int optInt = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (optInt == this.expectedCode) {
                    String optString = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // optString gives "" for a missing field, so an absent, empty or
                    // sentinel-matching data field delivers the same fixed fallback string.
                    if (optString == null || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(optString) || "".equals(optString)) {
                        super.deliverResponse(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        super.deliverResponse(optString);
                    }
                } else {
                    // Any other code fails the call: for example, code 401 with a message field
                    // becomes a YGServerError with error code 401 and that message, sent to the
                    // error listener.
                    String optString2 = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    YGServerError yGServerError = new YGServerError();
                    yGServerError.setErrorCode(optInt);
                    yGServerError.setMessage(optString2);
                    deliverError(yGServerError);
                }
            } catch (Exception e) {
                if (AppLog.isEnabled()) {
                    e.printStackTrace();
                }
                ParseError parseError = new ParseError(e);
                // Copies the original stack trace onto the ParseError so logs point at the real
                // failure site.
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519559L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            long startTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(this.requestBody)) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), this.requestBody);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519559L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return hashMap;
            }
            Map<String, String> headers = super.getHeaders();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519559L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }

        @Override
        public String getBodyContentType() {
            long startTime = System.currentTimeMillis();
            String format = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519559L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return format;
        }

        @Override
        public Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
            long startTime = System.currentTimeMillis();
            try {
                // Fall back to the raw body when decoding yields nothing
                String patch3 = compressed ? Convert.decode(new String(networkResponse.data)) : new String(networkResponse.data);
                // When decoding returns null for a non-empty body, the raw text is used instead.
                // An empty body that decodes to null stays null and is handled by parseResponse's
                // null branch.
                if (networkResponse.data.length > 0 && patch3 == null) {
                    patch3 = new String(networkResponse.data);
                }
                // Parses the cache headers from the response so Volley's cache follows the
                // server's metadata.
                Response<String> success = Response.success(patch3, HttpHeaderParser.parseCacheHeaders(networkResponse));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519559L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return success;
            } catch (Exception e) {
                // Any exception during conversion becomes a ParseError for the error listener, so
                // no exception escapes onto the network thread.
                Response<String> error = Response.error(new ParseError(e));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519559L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return error;
            }
        }
    }
}
