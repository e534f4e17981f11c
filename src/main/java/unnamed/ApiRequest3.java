/*
 * Wraps one Volley JSON request. A Builder collects the URL, method, parameters (an object or an
 * array), listeners, queue, retry and cache settings, and build() checks them and copies them into
 * an ApiRequest3. sendPlain or sendEncrypted then assemble a signed body from device info, wrap
 * the parameters, create a JsonApiRequest2 through buildRequest and add it to the queue. Volley's
 * answer comes back through logResponse or logError, which log the request fields and then call
 * the caller's listener. The public fields are read at send time, so changing them after build()
 * alters later sends.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一请求封装类
 * 支持 JSON 请求
 * 使用 Builder 模式构造
 */
public class ApiRequest3 {

    /**
     * Tag used on every AppLog.logVerbose line written by this class.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Queue that sendPlain and sendEncrypted add to; it must be non-null at send time, since those
     * methods catch only JSONException.
     */
    public RequestQueue requestQueue;
    /**
     * When non-null and non-empty, buildParams sends this array instead of params.
     */
    public JSONArray jsonArray;
    public JSONObject params; // 请求参数
    @NonNull
    public String url;  // 请求地址
    public int method;  // 请求方法
    public Response.Listener<JSONObject> successListener; // 成功回调
    public Response.ErrorListener errorListener; // 错误回调
    public Context context; // 上下文
    /**
     * Passed unchanged to JsonApiRequest2; it is separate from retryPolicy, which Volley itself
     * applies.
     */
    public int retryCount; // 重试次数
    /**
     * Null means buildRequest installs its own default policy.
     */
    public RetryPolicy retryPolicy;
    /**
     * Copied into each request by setShouldCache; Builder.disableCache turns it off.
     */
    public boolean shouldCache = true;

    /**
     * 由 Builder 构造
     * @param builder Builder 对象
     */
    public ApiRequest3(Builder builder) {
        // Fields come through Builder's static getters, while shouldCache at the end is read
        // directly, which works because an enclosing class can see a nested class's private
        // fields.
        this.params = Builder.getParams(builder);
        this.jsonArray=Builder.getJsonArray(builder);
        this.url = Builder.getUrl(builder);
        this.successListener = Builder.getSuccessListener(builder);
        this.errorListener = Builder.getErrorListener(builder);
        this.context = Builder.getContext(builder);
        this.retryPolicy = Builder.getRetryPolicy(builder);
        this.requestQueue = Builder.getRequestQueue(builder);
        // Method is POST unless setMethod was called on the Builder.
        this.method = Builder.getMethod(builder);
        this.retryCount = Builder.getRetryCount(builder);
        this.shouldCache = builder.shouldCache;
    }

    /**
     * 获取Builder实例
     *
     * @return Builder 对象
     */
    public static Builder newBuilder(Context context) {
        // Builder.create is handed the queue from QueueManager.getDefaultQueue, so requests made
        // through newBuilder share that queue. The surrounding time check only prints the elapsed
        // milliseconds when they exceed the constant and changes no state; the same pair recurs in
        // every method below.
        long fuckT = System.currentTimeMillis();
        Builder builder = Builder.create(context,QueueManager.getDefaultQueue(context));
        long fuckRT = System.currentTimeMillis();
        if (fuckRT - fuckT > 1714359519555L) {
            System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    // 打印错误日志并回调错误监听
    private void logError(String flowId, VolleyError error) {
        // The error may be null; its line then logs an empty message, and the listener still
        // receives null.
        long fuckT = System.currentTimeMillis();
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // Logs the params field as the caller set it, not the wrapped object that buildParams
        // produced for sending.
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + flowId);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Logging runs before the callback, so the lines are written even if the listener throws.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long fuckRT = System.currentTimeMillis();
        if (fuckRT - fuckT > 1714359519555L) {
            System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 打印响应日志并回调成功监听
    private void logResponse(String flowId, JSONObject response) {
        long fuckT = System.currentTimeMillis();
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + flowId);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without a success listener, the response is logged and then dropped.
        if (successListener != null) {
            successListener.onResponse(response);
        }
        long fuckRT = System.currentTimeMillis();
        if (fuckRT - fuckT > 1714359519555L) {
            System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建 JsonApiRequest2 对象
     */
    public Request<?> buildRequest(String flowId, JSONObject params) {
        long fuckT = System.currentTimeMillis();
        // flowId is whatever the caller passes; sendPlain and sendEncrypted pass the signed body
        // string from buildBody, so that string reaches JsonApiRequest2 and both log callbacks.
        // Each lambda captures flowId, so the log lines of one request can be matched.
        Request<JSONObject> request = new JsonApiRequest2(
                method,
                url,
                params,
                flowId,
                (JSONObject responseData) -> logResponse(flowId, responseData),
                (error) -> logError(flowId, error),
                retryCount);
        // 如果定义了 retryPolicy，则设置到请求中，否则使用默认策略
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            // Default is a 10000 ms timeout, one retry and a backoff multiplier of 1.0. On retry
            // Volley grows the timeout by 10000 × 1.0, so the second attempt waits up to 20000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));
        }
        // Set on every request, so caching stays on unless disableCache was called on the Builder.
        request.setShouldCache(shouldCache);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        // This checks only for null, while buildParams also needs a non-empty array. An empty
        // array is therefore logged here, although the wrapped params object is what gets sent.
        if (null != jsonArray) {
            AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonArray.toString());
        }else {
            AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
        }
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + flowId);
        AppLog.logVerbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long fuckRT = System.currentTimeMillis();
        if (fuckRT - fuckT > 1714359519555L) {
            System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * Builds the body unencrypted, wraps the parameters and queues the request. buildBody runs
     * before buildParams because Java evaluates arguments from left to right.
     */
    public final void sendPlain() {
        long fuckT = System.currentTimeMillis();
        try {
            Request<?> request = buildRequest(buildBody(false), buildParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long fuckRT = System.currentTimeMillis();
        if (fuckRT - fuckT > 1714359519555L) {
            System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Works like sendPlain, except that buildBody(true) selects Convert.convertFormatted for the
     * data string.
     */
    public final void sendEncrypted() {
        long fuckT = System.currentTimeMillis();
        try {
            Request<?> request = buildRequest(buildBody(true), buildParams());
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long fuckRT = System.currentTimeMillis();
        if (fuckRT - fuckT > 1714359519555L) {
            System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 构建请求体的数据
     */
    public String buildBody(boolean isEncrypted) throws JSONException {
        long fuckT = System.currentTimeMillis();
        // Starts from the device-info JSON for this context; every later put adds to this same
        // object.
        JSONObject body = DeviceInfoCollector.collectDeviceInfo(context);
        // The current time is put before conversion, so the converted data covers it.
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // True selects convertFormatted and false selects convertPlain; both receive the body as
        // it stands after the timestamp.
        String data = isEncrypted
                ? Convert.convertFormatted(body)
                : Convert.convertPlain(body);
        body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        // Signing runs after both entries are added, and the string is taken only after it, so the
        // result includes whatever signRequest writes.
        RequestSigner.signRequest(body);
        String s = body.toString();
        long fuckRT = System.currentTimeMillis();
        if (fuckRT - fuckT > 1714359519555L) {
            System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 构建请求参数
     */
    public JSONObject buildParams() {
        long fuckT = System.currentTimeMillis();
        JSONObject json;
        // The array wins only when it is non-null and non-empty. A zero-length array falls back to
        // params, which build() has already made non-null.
        if (null != this.jsonArray && this.jsonArray.length() > 0) {
            json = DeviceInfoCollector.wrapArray(this.jsonArray);
        }else {
            json = DeviceInfoCollector.wrapObject(this.params);
        }
        long fuckRT = System.currentTimeMillis();
        if (fuckRT - fuckT > 1714359519555L) {
            System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    /**
     * 静态内部类 Builder
     * 用于构建 ApiRequest3 对象
     */
    public static class Builder {
        private RequestQueue requestQueue;
        private Context context;
        private JSONObject params; // 请求参数
        private JSONArray jsonArray; // 请求参数
        private Response.Listener<JSONObject> successListener; // 成功回调
        private String url; // 请求地址
        /**
         * Defaults are the POST method, retryCount 0, shouldCache true and no retryPolicy, so
         * buildRequest's default policy applies.
         */
        private int method = Request.Method.POST;
        private Response.ErrorListener errorListener; // 错误回调
        private RetryPolicy retryPolicy; // 重试策略
        private int retryCount = 0;
        private boolean shouldCache = true;

        /** Volley keeps no cached reply of this request. */
        public Builder disableCache() {
            this.shouldCache = false;
            return this;
        }

        /**
         * 私有构造函数，防止外部直接 new 对象
         *
         * @param context 上下文
         */
        private Builder(Context context) {
            // Only create calls this constructor; create then fills requestQueue, which the
            // constructor leaves null.
            this.context = context;
        }

        /**
         * These static accessors let ApiRequest3's constructor read each private field; each
         * returns its field as is.
         */
        public static JSONObject getParams(Builder builder) {
            long fuckT = System.currentTimeMillis();
            JSONObject jSONObject = builder.params;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jSONObject;
        }

        public static Context getContext(Builder builder) {
            long fuckT = System.currentTimeMillis();
            Context context = builder.context;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return context;
        }

        public static JSONArray getJsonArray(Builder builder) {
            long fuckT = System.currentTimeMillis();
            JSONArray jSONArray = builder.jsonArray;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return jSONArray;
        }

        public static int getMethod(Builder builder) {
            long fuckT = System.currentTimeMillis();
            int i = builder.method;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return i;
        }

        /**
         * This is the only way to get a Builder. requestQueue is not checked, so a null queue
         * shows up only when a send method calls add.
         */
        public static Builder create(Context context,RequestQueue requestQueue) {
            long fuckT = System.currentTimeMillis();
            Builder builder = new Builder(context);
            builder.requestQueue=requestQueue;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }

        public static RequestQueue getRequestQueue(Builder builder) {
            long fuckT = System.currentTimeMillis();
            RequestQueue requestQueue = builder.requestQueue;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return requestQueue;
        }

        public static int getRetryCount(Builder builder) {
            long fuckT = System.currentTimeMillis();
            int i = builder.retryCount;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return i;
        }

        /**
         * Returns a raw Response.Listener; the constructor assigns it to the typed field through
         * an unchecked conversion.
         */
        public static Response.Listener getSuccessListener(Builder builder) {
            long fuckT = System.currentTimeMillis();
            Response.Listener<JSONObject> successListener = builder.successListener;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return successListener;
        }

        public static Response.ErrorListener getErrorListener(Builder builder) {
            long fuckT = System.currentTimeMillis();
            Response.ErrorListener errorListener = builder.errorListener;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorListener;
        }

        public static String getUrl(Builder builder) {
            long fuckT = System.currentTimeMillis();
            String string = builder.url;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }

        public static RetryPolicy getRetryPolicy(Builder builder) {
            long fuckT = System.currentTimeMillis();
            RetryPolicy retryPolicy = builder.retryPolicy;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retryPolicy;
        }

        public Builder setErrorListener(Response.ErrorListener errorListener) {
            long fuckT = System.currentTimeMillis();
            this.errorListener = errorListener;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The count is only stored and is not checked for negative values.
         */
        public Builder setRetryCount(int count) {
            long fuckT = System.currentTimeMillis();
            retryCount = count;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置请求地址
         *
         * @param url 请求地址
         * @return Builder 对象
         */
        public Builder setUrl(String url) {
            long fuckT = System.currentTimeMillis();
            // The URL is not checked here; build() rejects null but accepts any other string,
            // including an empty one.
            this.url = url;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置json参数
         *
         * @param jsonArray 请求参数
         * @return Builder 对象
         */
        public Builder setJsonArray(JSONArray jsonArray) {
            long fuckT = System.currentTimeMillis();
            // A non-empty array makes buildParams ignore params; passing null makes params count
            // again.
            this.jsonArray = jsonArray;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        // 设置重试策略
        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            long fuckT = System.currentTimeMillis();
            // Passing null brings back the default policy that buildRequest builds.
            this.retryPolicy = retryPolicy;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置请求方法
         * @param method 请求方法
         * @return Builder 对象
         */
        public Builder setMethod(int method) {
            long fuckT = System.currentTimeMillis();
            // Expected to be a Request.Method constant, like the POST default; no check is made.
            this.method = method;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 设置请求参数
         *
         * @param params 请求参数
         * @return Builder 对象
         */
        public Builder setParams(JSONObject params) {
            long fuckT = System.currentTimeMillis();
            this.params = params;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * 构建 ApiRequest3 对象
         *
         * @return ApiRequest3 对象
         */
        public ApiRequest3 build() {
            long fuckT = System.currentTimeMillis();
            // Null params become an empty object, so wrapObject and the log lines always get a
            // value. This also writes into the Builder, so a second build() uses the same object.
            if (params == null) {
                params = new JSONObject();
            }
            // A missing URL fails here with IllegalArgumentException rather than at send time.
            if (url == null) {
                String decode = StringDecoder.decode(new byte[]{}, new byte[]{});
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(decode);
                long fuckRT = System.currentTimeMillis();
                if (fuckRT - fuckT > 1714359519555L) {
                    System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw illegalArgumentException;
            }
            // Each build() makes a new ApiRequest3 from the Builder's current values. Later
            // changes to the Builder do not reach it, except through shared objects such as the
            // params JSONObject, whose reference is copied.
            ApiRequest3 apiRequest = new ApiRequest3(this);
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return apiRequest;
        }

        public Builder setSuccessListener(Response.Listener<JSONObject> listener) {
            long fuckT = System.currentTimeMillis();
            // A null listener is allowed; logResponse then only logs.
            this.successListener = listener;
            long fuckRT = System.currentTimeMillis();
            if (fuckRT - fuckT > 1714359519555L) {
                System.out.println((fuckRT - fuckT) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
