/*
 * Builds a Volley request for a JSON object and routes its outcome to caller listeners. A nested
 * Builder keeps two listeners itself and forwards every other setting to an ApiRequest3.Builder,
 * which the constructor hands to ApiRequest3. buildRequest wraps the inherited method, URL and
 * retry count, plus the given params, in an EncodedJsonRequest. That request's success and error
 * callbacks go through logResponse and logError, which write verbose log lines and then call the
 * inherited successListener or errorListener. The successListener set up by the constructor reads
 * the response field, which buildParams fills, so buildParams has to run before a reply arrives or
 * the listener gets null.
 */
package unnamed;

import com.android.volley.RetryPolicy;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Final subclass of ApiRequest3. The fields it reads but does not declare, such as method, url,
 * params, jsonArray, retryCount, retryPolicy, successListener and errorListener, come from that
 * parent.
 */
public final class JsonObjectRequest extends ApiRequest3 {
    /**
     * Caller listener that gets the stored response field on success, not the server reply. It may
     * be null, and then it is skipped.
     */
    private final Response.Listener<JSONObject> listener;
    /**
     * Listener that gets the raw server reply on success. A null value means it is skipped.
     */
    private final Response.Listener<JSONObject> cacheListener;
    /**
     * Holds the result of the last buildParams call. It stays null until buildParams runs, and it
     * is what listener receives.
     */
    private JSONObject response;

    /**
     * The parent is built from the builder's delegate first, as Java requires super to run before
     * these fields are assigned; both listeners are then read from the builder.
     */
    public JsonObjectRequest(Builder builder) {
        super(Builder.getDelegate(builder));
        cacheListener = Builder.getCacheListener(builder);
        listener = Builder.getListener(builder);

        // Passes the last built params to the listener and the server response to the cache listener
        successListener = new Response.Listener<JSONObject>() {
          // The parameter named response shadows the field, so the stored field is reached through
          // getResponse(JsonObjectRequest.this) while the parameter itself goes to the cache
          // listener.
          @Override public void onResponse(JSONObject response) {
            long startTime = System.currentTimeMillis();
            // Each listener is null-checked on its own, so a builder that set only one of them
            // still works.
            if(getListener(JsonObjectRequest.this) != null) {
              getListener(JsonObjectRequest.this).onResponse(getResponse(JsonObjectRequest.this));
            }

            if(getCacheListener(JsonObjectRequest.this) != null) {
              getCacheListener(JsonObjectRequest.this).onResponse(response);
            }
            // Elapsed time is measured around the body and printed only when it exceeds the fixed
            // threshold. This never changes what the method does or returns.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
          }
        };
      }

    /**
     * Called from the error callback built in buildRequest. It logs the method, URL, params, tag
     * and error message, then passes the error to the inherited errorListener if one is set. A
     * null error logs an empty message instead of failing.
     */
    private void logError(String tag, VolleyError error) {
        long startTime = System.currentTimeMillis();
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (error != null ? error.getMessage() : ""));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        // Logging runs before the forward, so the log lines are written even if the listener
        // throws.
        if(errorListener != null) {
            errorListener.onErrorResponse(error);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success counterpart of logError. It logs the same request details plus the reply text, then
     * passes the reply to successListener, which the constructor set to the anonymous listener
     * that sends it on to both caller listeners.
     */
    private void logResponse(String tag, JSONObject response) {
        long startTime = System.currentTimeMillis();
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + (response != null ? response.toString() : ""));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        if(successListener != null) {
            successListener.onResponse(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Creates the network request for the given tag and body. The success and error lambdas
     * capture tag so both log methods can report it. This method returns the request without
     * adding it to a queue itself.
     */
    @Override
public Request<?> buildRequest(String tag, JSONObject params) {
        long startTime = System.currentTimeMillis();

        // retryCount is passed straight through to EncodedJsonRequest, and that class decides how
        // it is used.
        Request<JSONObject> request = new EncodedJsonRequest(method, url, params, tag,
          jsonResponse -> logResponse(tag, jsonResponse),
          error -> logError(tag, error),
          retryCount);

        // A policy supplied through the builder takes precedence. Otherwise Volley's
        // DefaultRetryPolicy is used with a 30000 ms initial timeout, 0 retries and a backoff
        // multiplier of 1.0, which means one attempt that gives up after 30 seconds.
        if(retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        } else {
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        }

        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + method);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

        // When a JSON array was set on the builder, it is logged in place of the object body.
        if(jsonArray != null) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonArray.toString());
        } else {
            // This logs the params field of the instance, which can differ from the params
            // argument passed to this call.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (this.params != null ? this.params.toString() : ""));
        }

        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
        AppLog.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    /**
     * These static accessors take the instance explicitly and return its field as is. The
     * anonymous success listener uses them to reach the outer object's fields.
     */
    public static Response.Listener<JSONObject> getListener(JsonObjectRequest request) {
        long startTime = System.currentTimeMillis();
        Response.Listener<JSONObject> listener = request.listener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return listener;
    }

    /**
     * Returns the stored buildParams result, not the last server reply.
     */
    public static JSONObject getResponse(JsonObjectRequest request) {
        long startTime = System.currentTimeMillis();
        JSONObject response = request.response;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return response;
    }

    public static Response.Listener<JSONObject> getCacheListener(JsonObjectRequest request) {
        long startTime = System.currentTimeMillis();
        Response.Listener<JSONObject> cacheListener = request.cacheListener;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheListener;
    }

    /**
     * Delegates to ApiRequest3.buildParams and keeps the result in response before returning it,
     * which is how the success listener later gets it. Each call overwrites the earlier value.
     */
    @Override public JSONObject buildParams() {
        long startTime = System.currentTimeMillis();
        response = super.buildParams();
        JSONObject result = response;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519443L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Fluent builder in which each setter returns this so calls can be chained. build creates a
     * new JsonObjectRequest from the current state each time it is called.
     */
    public static class Builder {
        private Response.Listener<JSONObject> listener;
        private Response.Listener<JSONObject> cacheListener;
        /**
         * Every setting other than the two listeners is forwarded to this parent builder, which is
         * created from the Context in the constructor.
         */
        private final ApiRequest3.Builder delegate;

        public Builder(Context context) {
            delegate = ApiRequest3.newBuilder(context);
        }

        /**
         * These static getters let the JsonObjectRequest constructor read the builder's private
         * state. They return the stored references directly.
         */
        public static ApiRequest3.Builder getDelegate(Builder builder) {
            long startTime = System.currentTimeMillis();
            ApiRequest3.Builder delegate = builder.delegate;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return delegate;
        }

        public static Response.Listener<JSONObject> getCacheListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Response.Listener<JSONObject> cacheListener = builder.cacheListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cacheListener;
        }

        public static Response.Listener<JSONObject> getListener(Builder builder) {
            long startTime = System.currentTimeMillis();
            Response.Listener<JSONObject> listener = builder.listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return listener;
        }

        /**
         * Forwarded to the delegate. The resulting errorListener is what logError calls.
         */
        public Builder setErrorListener(Response.ErrorListener errorListener) {
            long startTime = System.currentTimeMillis();
            delegate.setErrorListener(errorListener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The argument goes to the delegate's setRetryCount.
         */
        public Builder setPriority(int priority) {
            long startTime = System.currentTimeMillis();
            delegate.setRetryCount(priority);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The argument goes to the delegate's setUrl. The tag shown in the logs is the separate
         * argument of buildRequest.
         */
        public Builder setTag(String tag) {
            long startTime = System.currentTimeMillis();
            delegate.setUrl(tag);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Stored on this builder rather than the delegate, because the JsonObjectRequest
         * constructor reads it directly through getListener.
         */
        public Builder setListener(Response.Listener<JSONObject> listener) {
            long startTime = System.currentTimeMillis();
            this.listener = listener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Setting an array changes what buildRequest logs as the body. The request itself is still
         * built from the params argument.
         */
        public Builder setJsonArray(JSONArray jsonArray) {
            long startTime = System.currentTimeMillis();
            delegate.setJsonArray(jsonArray);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The argument goes to the delegate's setMethod.
         */
        public Builder setRetryAttempts(int method) {
            long startTime = System.currentTimeMillis();
            delegate.setMethod(method);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The body object is stored through the delegate's setParams.
         */
        public Builder setBody(JSONObject params) {
            long startTime = System.currentTimeMillis();
            delegate.setParams(params);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Calling build again on the same builder gives another request built from the same
         * delegate instance.
         */
        public JsonObjectRequest build() {
            long startTime = System.currentTimeMillis();
            JsonObjectRequest request = new JsonObjectRequest(this);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }

        /**
         * Forwarded to the delegate. buildRequest falls back to its own 30-second, no-retry
         * default when the retryPolicy field is null.
         */
        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
          long startTime = System.currentTimeMillis();
          delegate.setRetryPolicy(retryPolicy);
          long elapsed = System.currentTimeMillis() - startTime;
          if (elapsed > 1714359519443L) {
              System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return this;
        }

        /**
         * Stored locally, like setListener. The cache listener gets the raw server reply, while
         * setListener's listener gets the buildParams result.
         */
        public Builder setCacheListener(Response.Listener<JSONObject> cacheListener) {
            long startTime = System.currentTimeMillis();
            this.cacheListener = cacheListener;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519443L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
