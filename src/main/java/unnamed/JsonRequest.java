/*
 * Extends Volley's JsonObjectRequest so that each request keeps its URL and body text and uses a
 * 10-second timeout with no retries. Volley first calls parseNetworkResponse on the raw bytes.
 * deliverResponse then checks the status and limit fields of a nested envelope object. It sends a
 * success to the listener and a failure, built by buildServerError into a CommonServerError, to
 * the error listener. Debug builds also write request and reply text to the log helpers.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends com.android.volley.toolbox.JsonObjectRequest {

    /**
     * The only status value deliverResponse accepts as success.
     */
    public static final int STATUS_SUCCESS = 1;
    private String url;
    /**
     * Body text kept for logging. A null body is recorded as an empty JSON object's text, while
     * the superclass still receives the original value.
     */
    private String jsonBody;
    /**
     * Selects which prefix getCacheKey uses. It stays false unless createCached or setCacheEnabled
     * changes it.
     */
    private boolean shouldCache = false;

    public JsonRequest(int method, String url, JSONObject body,
                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.url = url;
        this.jsonBody = (body != null ? body : new JSONObject()).toString();
        setRetryPolicy();
    }
    
    
    private void setRetryPolicy() {
        // A 10000 ms timeout, zero retries and a 0.0 backoff multiplier, so a timed-out request
        // fails at once instead of being sent again.
        setRetryPolicy(new DefaultRetryPolicy(
            10000,
            0,
            0.0F
        ));
    }

    public static CommonServerError buildServerError(String url, String body,
                                                     JSONObject response, JSONObject data, int code) {
        int errorCode = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String msg = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An error code of 4 also shows the message as a toast, in addition to building the error.
        if (errorCode == 4) {
            ToastHelper.getInstance().showToast(msg);
        }

        // The status comes from the caller's code argument and is kept separate from errorCode,
        // which is read from data.
        CommonServerError commonServerError = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
        commonServerError.setStatus(code);
        commonServerError.setErrorCode(errorCode);
        commonServerError.setMessage(msg);
        if (FeatureFlags.isDebug()) {
            Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode +
                "   " + msg + "   " + url);
        }
        FileLogger3.getInstance().logJson(url, body, response);
        return commonServerError;
    }

    public static JsonRequest createCached(String url, JSONObject body,
                                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Uses the four-argument constructor, so Volley picks GET when body is null and POST
        // otherwise.
        JsonRequest jsonRequest = new JsonRequest(url, body, listener, errorListener);
        jsonRequest.setCacheEnabled(true);
        return jsonRequest;
    }

    public void setCacheEnabled(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        try {
            Logger2.warn(response.toString());
            if (FeatureFlags.isDebug()) {
                String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, jsonBody, response.toString());
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = "\n" + format;
            }
            // If the nested object is missing, getJSONObject throws, and the catch below turns
            // that into a ParseError.
            JSONObject dataSources = response.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int status = dataSources.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int limit = dataSources.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            // Success needs status exactly 1 and the limit field absent or 0. For example, status
            // 1 with limit 2 still takes the error path.
            if (status != STATUS_SUCCESS || limit != 0) {
                // Calls the base deliverError directly, so this class's own deliverError override
                // and its debug logging are skipped here.
                super.deliverError(buildServerError(url, jsonBody, response, dataSources, status));
            } else {
                super.deliverResponse(response);
            }

            if (FeatureFlags.isDebug()) {
                int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (code > 500) {
                    Log.i(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + "   " + getUrl());
                }
            }
            // Runs after delivery for both the success and the error outcome.
            FileLogger3.getInstance().logHighPriority(this.url, this.jsonBody, response);
        } catch (JSONException e) {
            e.printStackTrace();
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getCacheKey() {
        // Only the decoded prefix depends on shouldCache; the URL part of the key is the same in
        // both branches.
        if (shouldCache) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + getUrl();
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The raw bytes pass through FileUtils3.decodeGzipText before parsing. The cache
            // headers are parsed from the same response, so Volley's cache follows the server's
            // headers.
            String jsonString = FileUtils3.decodeGzipText(response.data);

            Response<JSONObject> result = Response.success(
                new JSONObject(jsonString),
                HttpHeaderParser.parseCacheHeaders(response));
            return result;
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The error reaches the listener before the debug log is written.
        super.deliverError(error);
        if (FeatureFlags.isDebug()) {
            String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), url, jsonBody, error.toString());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = "\n" + format;
            FileLogger3.getInstance().logInfo(this.url, format);
        }
    }

    public JsonRequest(String url, JSONObject body,
                Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.url = url;
        // This null check affects only the logged text, because super already received the
        // original body.
        if (body == null) {
            body = new JSONObject();
        }
        this.jsonBody = body.toString();
        Logger2.warn(body.toString());
        setRetryPolicy();
    }

}
