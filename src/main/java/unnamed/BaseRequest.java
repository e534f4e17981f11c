/*
 * Holds the settings for one Volley request, copied from a Builder, and turns them into a queued
 * request. execute builds a signed JSON body from device info and a synced timestamp, wraps the
 * caller's params, passes both to the subclass's createRequest and adds the result to the shared
 * RequestQueue. The Builder gathers settings through chained setters. Subclasses supply build()
 * and createRequest(), and the self type T ties each builder to its request type. All fields stay
 * public and mutable after construction.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.talratra.guang.convert.Convert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * T is the concrete request type its Builder produces; U is the response type delivered to
 * successListener.
 */
public abstract class BaseRequest<T extends BaseRequest<T, U>, U> {
    /**
     * Decoded once, when the class is loaded, and shared by every request.
     */
    public static final String BASE_TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    public int method;
    public Context context;
    @NonNull
    public String url;
    public JSONObject params;
    public JSONArray paramArray;
    public Response.Listener<U> successListener;// 成功回调
    public Response.ErrorListener errorListener;// 失败回调
    /**
     * Holds the retry policy set by setRetry or setCallback; whichever of the two ran last on the
     * builder wins.
     */
    public RetryPolicy callback;
    public RequestQueue requestQueue;
    public int timeout;
    public boolean shouldCache;

    /**
     * Assigns every builder field by reference, so setters called on the builder afterwards do not
     * reach this request, but later edits to the same JSONObject or JSONArray do.
     */
    public BaseRequest(Builder<T, U> builder) {
        this.params = builder.params;
        this.paramArray = builder.paramArray;
        this.url = builder.url;
        this.successListener = builder.successListener;
        this.errorListener = builder.errorListener;
        this.context = builder.context;
        this.callback = builder.callback;
        this.requestQueue = builder.requestQueue;
        this.method = builder.method;
        this.timeout = builder.timeout;
        this.shouldCache = builder.shouldCache;
    }

    /**
     * Receives the string from buildBody(false) and the object from buildParams(); execute queues
     * whatever Request this returns.
     */
    public abstract Request<?> createRequest(String body, JSONObject params);

    /**
     * Starts from the device-info object, adds the synced current time, and renders that object as
     * a string in formatted or plain form. It stores that string back into the same object under a
     * second key and then signs it. The signature content is derived before its own key is added,
     * so it never contains itself. Any JSONException from put propagates to the caller.
     */
    public String buildBody(boolean formated) throws JSONException {
        long startTime = System.currentTimeMillis();
        JSONObject req = DeviceInfoCollector.collectDeviceInfo(context);
        req.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                SyncedClock.getCurrentTime());
        String signatureContent = formated ? Convert.convertFormatted(req) : Convert.convertPlain(req);
        req.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
                signatureContent);
        // Its return value is not used, so the body reflects only what this call changes inside
        // req itself.
        RequestSigner.signRequest(req);
        String result = req.toString();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519553L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return result;
    }

    /**
     * A non-null, non-empty paramArray takes precedence over params. For example, an empty []
     * alongside {"a":1} falls through to wrapObject(params). If neither was set, wrapObject
     * receives null.
     */
    public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        JSONObject wrappedParams = paramArray != null && paramArray.length() > 0
                ? DeviceInfoCollector.wrapArray(paramArray)
                : DeviceInfoCollector.wrapObject(params);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519553L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return wrappedParams;
    }

    /**
     * Final, so subclasses cannot reorder the body, params, create and queue steps. A
     * JSONException is printed and the request is simply not queued, with no call to
     * errorListener. Only JSONException is caught, so requestQueue must be non-null.
     */
    public final void execute() {
        long startTime = System.currentTimeMillis();
        try {
            // Despite its name, this holds the signed JSON body string in plain form.
            final String packageUrl = buildBody(false);
            final JSONObject params = buildParams();
            Request<?> request = createRequest(packageUrl, params);
            requestQueue.add(request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519553L) {
            System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static abstract class Builder<T extends BaseRequest<T, U>, U> {
        /**
         * Requests default to POST unless setMethod overrides it.
         */
        public int method = Request.Method.POST;
        public Context context;
        public String url;
        public JSONObject params;
        public JSONArray paramArray;
        public Response.Listener<U> successListener;
        public Response.ErrorListener errorListener;
        public RetryPolicy callback;
        public RequestQueue requestQueue;
        public int timeout;
        public boolean shouldCache;

        /**
         * Context and queue are required up front. Caching defaults to on, and timeout stays 0
         * until setTimeout is called.
         */
        public Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
            shouldCache = true;// 默认设置true
        }

        public abstract T build();

        public Builder<T, U> setErrorListener(Response.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            this.errorListener = errorListener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519552L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder<T, U> setSuccessListener(Response.Listener<U> successListener) {
            long startTime = System.currentTimeMillis();
            this.successListener = successListener;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519552L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder<T, U> setUrl(String url) {
            long startTime = System.currentTimeMillis();
            this.url = url;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519552L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /** Retries a failed call {@code count} times (default timeout, no backoff growth). */
        public Builder<T, U> setRetry(int count) {
            // Volley's DefaultRetryPolicy adds current timeout × multiplier on each retry, so 1f
            // doubles the timeout. With count 2 the attempts wait 2500, 5000 and 10000 ms. This
            // also replaces any policy set by setCallback.
            this.callback = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, count, 1f);
            return this;
        }

        public Builder<T, U> setTimeout(int timeout) {
            long startTime = System.currentTimeMillis();
            // Only stored here; setRetry builds its policy from Volley's default timeout, not from
            // this value.
            this.timeout = timeout;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519552L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder<T, U> setParamArray(JSONArray paramArray) {
            long startTime = System.currentTimeMillis();
            // A non-empty array set here makes buildParams ignore params.
            this.paramArray = paramArray;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519552L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder<T, U> setMethod(int method) {
            long startTime = System.currentTimeMillis();
            this.method = method;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519552L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder<T, U> setParams(JSONObject params) {
            long startTime = System.currentTimeMillis();
            this.params = params;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519552L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public Builder<T, U> setCallback(RetryPolicy callback) {
            long startTime = System.currentTimeMillis();
            // Shares the field with setRetry, so calling this afterwards replaces the retry-count
            // policy.
            this.callback = callback;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519552L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * 是否缓存
         */
        public Builder<T, U> setShouldCache(boolean shouldCache) {
            long startTime = System.currentTimeMillis();
            this.shouldCache = shouldCache;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519552L) {
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }
    }
}
