/*
 * Volley request that sends a JSON body encoded by GZEncodeUtils.aEn3 and reads a gzip reply,
 * which parseNetworkResponse decompresses and decodes with aDe3. deliverResponse then checks a
 * header object in the reply: code 1 with type 0 passes the text to a wrapper that parses it into
 * a JSONObject for the listener, and anything else becomes a CommonServerError. The deliverError
 * override replaces every error it receives with a CommonServerError that carries a small JSON
 * summary. getUrl adds one of two prefixes chosen by secureUrl.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.encode.encode24.GZEncodeUtils;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that sends gzip-encoded JSON and checks the header of the JSON response.
 */
public class GzipJsonRequest extends com.android.volley.toolbox.JsonRequest<String> {
    private String url;
    private static final String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Defaults to true; Volley reads the address through getUrl, so this flag picks the prefix,
     * and url holds only the part after it.
     */
    private boolean secureUrl = true;

    private String requestBody;

    public static final int METHOD_POST = 1;

    public GzipJsonRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The wire body is the encoded form, while requestBody keeps the plain text for logs; with
        // a null listener a successful reply is parsed by nobody and dropped.
        super(method, url, GZEncodeUtils.aEn3(jsonRequest.toString()), (response) -> {
            if (listener != null) {
                try {
                    listener.onResponse(new JSONObject(response));
                } catch (JSONException e) {
                    errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        }, errorListener);

        this.url = url;
        this.requestBody = jsonRequest.toString();
        applyRetryPolicy();
    }

    public GzipJsonRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // -1 is Volley's DEPRECATED_GET_OR_POST, which sends a POST because the body is not null.
        this(-1, url, jsonRequest, listener, errorListener);
    }

    private void applyRetryPolicy() {
        // 10000 ms timeout, 0 retries and a 0 backoff multiplier, so each request gets exactly one
        // attempt.
        this.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 0f));
    }

    public void setSecureUrl(boolean secureUrl) {
        this.secureUrl = secureUrl;
    }

    @Override
    public void deliverResponse(String response) {
        try {
            if (response == null) {
                // A null reply goes through the overridden deliverError and ends up wrapped as a
                // CommonServerError.
                deliverError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                return;
            }

            JSONObject json = new JSONObject(response);
            if (LogConfig.isEnabled()) {
                String logBody = "\n" + String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        url, requestBody, json.toString());
            }
            // getJSONObject throws when the header object is missing, and that ends as a
            // ParseError; optInt defaults to 0, so a missing code counts as failure, and a missing
            // type counts as 0.
            JSONObject jsonObj = json.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int code = jsonObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int type = jsonObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            if (code == 1 && type == 0) { //success
                super.deliverResponse(response);
            } else { //server error
                // super.deliverError skips this class's override, so this CommonServerError, with
                // status, code, message and raw text, reaches the listener as built.
                super.deliverError(buildServerError(url, requestBody, jsonObj, response, code));
            }
            // The header is logged after delivery, on success and on server error alike.
            FileLogger3.getInstance().logHighPriority(url, requestBody, jsonObj);
        } catch (JSONException e) {
            super.deliverError(new ParseError(e));
        }
    }

    @Override
    public String getUrl() {
        if (secureUrl) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        } else {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + url;
        }
    }

    /**
     * Status is the header code passed in, while the error code and message are read from the same
     * header object; the raw reply text is kept on the error, and the header is logged before
     * returning.
     */
    public static CommonServerError buildServerError(String url, String requestBody, JSONObject object, String dataText, int statusCode) {
        int errorCode = object.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String message = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        CommonServerError error = new CommonServerError(StringDecoder.decode(new byte[]{}, new byte[]{}) + object);
        error.setStatus(statusCode);
        error.setErrorCode(errorCode);
        error.setMessage(message);
        error.setResponse(dataText);

        FileLogger3.getInstance().logJson(url, requestBody, object);
        return error;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decompressed first and then decoded; any failure in either step becomes
            // a ParseError, which Volley passes to the deliverError override.
            String rawData = FileUtils3.decodeGzipText(response.data);
            String responseText = GZEncodeUtils.aDe3(rawData);
            return Response.success(responseText, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The summary always holds a flag set to 1; the original error's type and message are
        // dropped and appear only in the log below.
        JSONObject jsonError = new JSONObject();
        try {
            jsonError.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        } catch (Exception e) {
            // no-op
        }
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                // The error body is decoded with the platform default charset; a body that is not
                // JSON is simply left out of the summary.
                JSONObject msgObj = new JSONObject(new String(error.networkResponse.data));
                jsonError.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msgObj);
            } catch (Exception e) {
                // no-op
            }
        }
        CommonServerError commonServerError = new CommonServerError();
        commonServerError.setResponse(jsonError.toString());
        super.deliverError(commonServerError);
        if (LogConfig.isEnabled()) {
            String message = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    url, requestBody, error.toString());
            String logText = "\n" + message;
            // When logging is on, the URL, the plain request body and the original error text are
            // recorded.
            FileLogger3.getInstance().logInfo(url, message);
        }
    }
}
