/*
 * Builds a Volley GET request that returns the body as a String and reports the outcome to the
 * listeners held by BaseRequest. create(context) returns a builder bound to QueueManager's default
 * queue. The builder's build() goes through createRequest(), which rejects a missing URL. When
 * Volley later calls createRequest(tag, params), each answer passes through onResponseReceived or
 * onRequestError with that tag. These methods log the request details when AppLog is enabled, then
 * forward the response or error to the stored listener, if one is set.
 */
package unnamed;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class JsonApiRequest extends BaseRequest<JsonApiRequest, String> {

    /**
     * All fields such as url, method, params and the listeners come from the builder through the
     * superclass constructor.
     */
    public JsonApiRequest(Builder<JsonApiRequest, String> builder) {
        super(builder);
    }

    /**
     * 创建请求
     */
    @Override
    public Request<?> createRequest(final String successTag, JSONObject params) {
        long startTime = System.currentTimeMillis();
        // successTag is captured by both anonymous listeners, which is why it is final; each
        // callback carries the tag that was current when this request object was made.
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onResponseReceived(successTag, response);
            }
        };
        // Volley failures are wrapped in the same way, so callers only see errors after they are
        // logged here.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onRequestError(successTag, error);
            }
        };
        // The method is always GET and the target is this.url; neither this.method nor the params
        // argument is used to build the request.
        StringRequest request = new StringRequest(StringRequest.Method.GET, this.url, successListener, errorListener);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519554L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{58, 104, 82, 31, 57, 81, 63, 57}, new byte[]{90, 58, 58, 109, 63, 81, 87, 32, 62, 116, 20, 88, 123, 85, 3}));
        return request;
    }

    /**
     * 请求错误回调
     */
    private void onRequestError(String tag, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // All verbose logging is skipped when AppLog is disabled; the listener is still called
        // either way.
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{90, 67, 81, 100, 106, 77, 80, 64, 70, 66, 60, 84, 78, 102, 100}, new byte[]{53, 35, 53, 22, 11, 35, 35, 34}), StringDecoder.decode(new byte[]{126, 15, 45, 26, 3, 3, 63, 6, 54, 25, 29}, new byte[]{113, 125, 90, 116, 116, 120, 91, 95}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{4, 54, 69, 92, 37, 80, 93, 37, 89, 87, 22, 67, 71, 115, 83, 46, 45, 70, 76, 55, 7, 38, 122, 2}, new byte[]{97, 99, 32, 0, 86, 41, 40, 120}), StringDecoder.decode(new byte[]{108, 6, 26, 52, 105, 23, 10, 56, 87, 31, 47, 23, 27, 39, 32, 97, 114, 78, 94, 83}, new byte[]{67, 114, 103, 82, 1, 104, 127, 85}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{99, 22, 97, 24, 96, 5, 110, 45, 96, 7, 10, 36}, new byte[]{14, 105, 10, 118, 5, 105, 12, 68}), StringDecoder.decode(new byte[]{79, 27, 77, 52, 113, 86, 4, 13}, new byte[]{62, 107, 57, 80, 17, 46, 111, 59}) + this.method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{86, 67, 38, 38, 110, 87, 64, 43, 73, 10, 0, 37}, new byte[]{32, 35, 68, 80, 5, 63, 40, 65}), StringDecoder.decode(new byte[]{82, 124, 11, 125, 26, 104, 121, 120}, new byte[]{41, 28, 110, 41, 123, 42, 48, 91}) + this.url);
            // A null params object is logged as an empty string, so the log call does not throw.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{56, 5, 23, 112, 114, 113, 55, 83, 84, 27, 38, 65}, new byte[]{95, 114, 114, 3, 20, 36, 82, 48}), StringDecoder.decode(new byte[]{22, 29, 71, 27, 29, 120, 2, 20}, new byte[]{119, 105, 40, 105, 125, 5, 125, 92}) + (this.params != null ? this.params.toString() : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{5, 45, 88, 120, 34, 75, 84, 36, 37, 71, 45, 43}, new byte[]{98, 76, 57, 20, 70, 58, 49, 80}), StringDecoder.decode(new byte[]{64, 100, 34, 55, 45, 97, 49, 68}, new byte[]{15, 49, 76, 83, 80, 5, 92, 13}) + tag);
            // A null error is logged as an empty message; it is still forwarded to the listener
            // unchanged.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{68, 22, 7, 107, 33, 100, 66, 124, 3, 0, 50, 94}, new byte[]{49, 105, 106, 29, 68, 11, 115, 56}), StringDecoder.decode(new byte[]{126, 25, 7, 62, 71, 123, 16, 16}, new byte[]{75, 121, 104, 85, 40, 29, 57, 62}) + (error != null ? error.getMessage() : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{47, 82, 38, 11, 50, 29, 123, 43, 10, 116, 44, 106}, new byte[]{89, 3, 72, 110, 94, 120, 42, 71}), StringDecoder.decode(new byte[]{33, 31, 66, 106, 103, 10, 32, 89}, new byte[]{88, 113, 39, 8, 25, 99, 85, 52}));
        }

        // With no error listener set, the failure is only logged, and it is logged only if logging
        // is enabled.
        if (this.errorListener != null) {
            this.errorListener.onErrorResponse(error);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519554L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{58, 104, 82, 31, 57, 81, 63, 57}, new byte[]{90, 58, 58, 109, 63, 81, 87, 32, 62, 116, 20, 88, 123, 85, 3}));
    }

    /**
     * 请求成功回调
     */
    private void onResponseReceived(String tag, String response) {
        long startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logVerbose(StringDecoder.decode(new byte[]{32, 55, 115, 46, 21, 48, 79, 4, 37, 4, 40, 18}, new byte[]{73, 71, 2, 91, 112, 116, 59, 103}), StringDecoder.decode(new byte[]{125, 74, 16, 57, 96, 45, 44, 95, 95, 108, 3, 11, 104, 80, 78}, new byte[]{60, 10, 100, 88, 3, 64, 77, 60}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{37, 20, 65, 17, 23, 94, 40, 85, 80, 82, 45, 26, 15, 106, 117, 74, 104, 80, 112, 97, 98, 47, 84, 66}, new byte[]{69, 64, 39, 116, 119, 49, 66, 55}), StringDecoder.decode(new byte[]{116, 70, 16, 2, 116, 87, 12, 50, 124, 125, 121, 14, 43, 47, 15, 35, 125, 106, 75, 60, 104, 5, 97, 69}, new byte[]{27, 38, 100, 113, 30, 35, 98, 82}));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{59, 34, 73, 125, 13, 32, 95, 48, 28, 43, 99, 10}, new byte[]{80, 65, 51, 9, 100, 77, 54, 81}), StringDecoder.decode(new byte[]{14, 125, 109, 81, 4, 55, 99, 53}, new byte[]{97, 30, 12, 48, 102, 105, 121, 70}) + this.method);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{20, 23, 110, 10, 23, 18, 81, 72, 3, 98, 40, 124}, new byte[]{119, 104, 18, 66, 124, 101, 38, 36}), StringDecoder.decode(new byte[]{107, 53, 65, 45, 49, 68, 53, 2}, new byte[]{11, 82, 45, 73, 96, 44, 59, 30}) + this.url);
            AppLog.logVerbose(StringDecoder.decode(new byte[]{57, 46, 49, 117, 102, 14, 1, 28, 104, 22, 89, 26}, new byte[]{1, 77, 115, 4, 32, 112, 111, 53}), StringDecoder.decode(new byte[]{115, 70, 5, 60, 41, 42, 108, 55}, new byte[]{100, 115, 27, 95, 106, 94, 4, 13}) + (this.params != null ? this.params.toString() : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{25, 66, 96, 103, 19, 60, 18, 3, 119, 105, 28, 49}, new byte[]{97, 14, 70, 33, 71, 114, 114, 100}), StringDecoder.decode(new byte[]{49, 12, 90, 81, 26, 42, 43, 40}, new byte[]{64, 98, 58, 33, 125, 116, 120, 80}) + tag);
            // A null response body is logged as an empty string but is passed to the listener as
            // null.
            AppLog.logVerbose(StringDecoder.decode(new byte[]{54, 67, 105, 99, 101, 47, 52, 124, 45, 103, 68, 0}, new byte[]{87, 36, 10, 13, 23, 72, 77, 56}), StringDecoder.decode(new byte[]{109, 40, 69, 79, 50, 53, 98, 74}, new byte[]{17, 77, 43, 46, 67, 126, 15, 39}) + (response != null ? response : ""));
            AppLog.logVerbose(StringDecoder.decode(new byte[]{15, 89, 49, 28, 47, 22, 96, 94, 96, 5, 14, 80}, new byte[]{75, 2, 67, 112, 99, 35, 2, 59}), StringDecoder.decode(new byte[]{0, 4, 77, 0, 24, 74, 48, 11}, new byte[]{122, 50, 54, 117, 123, 53, 85, 103}));
        }

        // The success listener receives the raw String body; any JSON parsing is left to it.
        if (this.successListener != null) {
            this.successListener.onResponse(response);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519554L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{58, 104, 82, 31, 57, 81, 63, 57}, new byte[]{90, 58, 58, 109, 63, 81, 87, 32, 62, 116, 20, 88, 123, 85, 3}));
    }


    /**
     * 创建请求构造器
     *
     * @param context an app context
     * @return a builder for this request
     */
    public static Builder<JsonApiRequest, String> create(Context context) {
        long startTime = System.currentTimeMillis();
        // Every builder made here shares the queue that QueueManager returns for this context.
        Builder<JsonApiRequest, String> jsonApiRequestBuilder = new JsonApiRequestBuilder(context, QueueManager.getDefaultQueue(context));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519554L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{58, 104, 82, 31, 57, 81, 63, 57}, new byte[]{90, 58, 58, 109, 63, 81, 87, 32, 62, 116, 20, 88, 123, 85, 3}));
        return jsonApiRequestBuilder;
    }

    /**
     * Extends the raw Builder type, so build() returns a raw BaseRequest and callers must cast it
     * to JsonApiRequest.
     */
    public static class JsonApiRequestBuilder extends Builder {

        public JsonApiRequestBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }

        public JsonApiRequest createRequest() {
            long startTime = System.currentTimeMillis();
            // The URL is the only field checked; a null url throws IllegalArgumentException, after
            // the timing print, before any request object exists.
            if (this.url == null) {
                IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(new byte[]{64, 34, 122, 50, 42, 65, 55, 64, 89, 96, 27, 9, 37, 3, 57, 30, 123, 57, 124, 7, 94, 34, 24, 80, 104, 19, 38, 2, 69, 83, 77, 71, 105, 103, 17}, new byte[]{45, 71, 29, 65, 79, 62, 77, 45}));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1714359519554L)
                    System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{58, 104, 82, 31, 57, 81, 63, 57}, new byte[]{90, 58, 58, 109, 63, 81, 87, 32, 62, 116, 20, 88, 123, 85, 3}));
                throw illegalArgumentException;
            }
            // The builder passes itself, so every value set on it before this point is copied into
            // the request through BaseRequest.
            JsonApiRequest jsonApiRequest = new JsonApiRequest(this);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519554L)
                System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{58, 104, 82, 31, 57, 81, 63, 57}, new byte[]{90, 58, 58, 109, 63, 81, 87, 32, 62, 116, 20, 88, 123, 85, 3}));
            return jsonApiRequest;
        }

        @Override
        public BaseRequest build() {
            long startTime = System.currentTimeMillis();
            // build() adds nothing to createRequest() except the timing check, so both entry
            // points share the same URL check.
            BaseRequest baseRequest = createRequest();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519554L) System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{58, 104, 82, 31, 57, 81, 63, 57}, new byte[]{90, 58, 58, 109, 63, 81, 87, 32, 62, 116, 20, 88, 123, 85, 3}));
            return baseRequest;
        }
    }


}
