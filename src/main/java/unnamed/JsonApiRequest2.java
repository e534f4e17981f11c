/*
 * A Volley JSON request that unwraps a response envelope. parseNetworkResponse gunzips the raw
 * bytes and parses them as JSON. deliverResponse then passes the result to parseResponse, which
 * compares the envelope's code with successCode. On a match it hands the inner data object to the
 * listener; otherwise it turns the code and message into a YGServerError. The constructor's
 * requestBody string is not sent as the body. After one key is stripped, it is sent as the value
 * of a single header, while the body is the jsonRequest as the parent serializes it. The STATUS
 * constants name codes, and the success code defaults to STATUS_OK.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.talratra.guang.base.net.YGServerError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonApiRequest2 extends com.android.volley.toolbox.JsonObjectRequest {
    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_NETWORK_ERROR = -2;
    public static final int STATUS_TOKEN_EXPIRED = -3;
    public static final int STATUS_TIMEOUT = -4;
    private String requestBody;
    /**
     * The constructor assigns this field, so this default value only applies before that
     * assignment runs.
     */
    private int successCode = STATUS_OK;

    public JsonApiRequest2(int method, String url, JSONObject jsonRequest, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The shorter constructor treats an envelope code of 0 as success.
        this(method, url, jsonRequest, requestBody, listener, errorListener, STATUS_OK);
    }

    @Override
    public void deliverResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        // Volley hands the parsed response here. Routing it through parseResponse means the
        // listener receives only the unwrapped data, never the whole envelope.
        parseResponse((JSONObject) response);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519561L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void parseResponse(JSONObject response) {
        long startTime = System.currentTimeMillis();
        if (AppLog.isEnabled()) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        }
        try {
            // optInt returns 0 when the code key is missing or not numeric. With the default
            // successCode of 0, an envelope with no code is therefore treated as success.
            int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String message;
            YGServerError serverError;
            if (code == successCode) {
                String data = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // If the data equals a decoded marker string or is empty, the listener gets a new
                // empty JSONObject instead of null.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(data) || "".equals(data)) {
                    super.deliverResponse(new JSONObject());
                } else {
                    // optJSONObject returns null when the data value is not a JSON object, such as
                    // a number or an array. In that case the listener receives null.
                    super.deliverResponse(response.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            } else {
                // For a non-success code, the server's code and message go to the error listener.
                // For example, code -3 with successCode 0 arrives as a YGServerError carrying -3.
                message = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                serverError = new YGServerError();
                serverError.setErrorCode(code);
                serverError.setMessage(message);
                deliverError(serverError);
            }
        } catch (Exception ex) {
            if (AppLog.isEnabled()) {
                ex.printStackTrace();
            }
            ParseError parseError = new ParseError(ex);
            // Copying the original stack trace makes the ParseError point at where parsing or
            // delivery actually failed.
            parseError.setStackTrace(ex.getStackTrace());
            deliverError(parseError);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519561L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long startTime = System.currentTimeMillis();
        // A non-empty requestBody returns a map holding only this one header, so any headers from
        // the parent are not included.
        if (!TextUtils.isEmpty(requestBody)) {
            Map<String, String> headers = new HashMap<>();
            headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody);
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1714359519561L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return headers;
        }
        // With no requestBody, the parent's headers are used unchanged.
        Map<String, String> headers2 = super.getHeaders();
        long endTime2 = System.currentTimeMillis();
        long costTime2 = endTime2 - startTime;
        if (costTime2 > 1714359519561L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers2;
    }

    @Override
    public String getBodyContentType() {
        long startTime = System.currentTimeMillis();
        // The content type comes from a decoded string instead of the parent's default.
        String bodyContentType = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519561L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bodyContentType;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        long startTime = System.currentTimeMillis();
        Response<JSONObject> result;
        try {
            // The response bytes are always treated as gzip. Any exception during decompression or
            // JSON parsing becomes a ParseError response below.
            String json = FileUtils2.gunzipToString(response.data);
            // Cache metadata comes from the response headers, so Volley's caching follows what the
            // server sent.
            result = Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            Response<JSONObject> error = Response.error(new ParseError(e));
            long endTime = System.currentTimeMillis();
            long costTime = endTime - startTime;
            if (costTime > 1714359519561L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return error;
        }
        long endTime2 = System.currentTimeMillis();
        long costTime2 = endTime2 - startTime;
        if (costTime2 > 1714359519561L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public byte[] getBody() {
        long startTime = System.currentTimeMillis();
        // The body is the jsonRequest as the parent builds it; requestBody has no part in it.
        byte[] body = super.getBody();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519561L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }

    /**
     * The main constructor. requestBody is kept as given unless it parses as JSON and contains the
     * decoded key.
     */
    public JsonApiRequest2(int method, String url, JSONObject jsonRequest, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.requestBody = requestBody;
        // Strip one key from the JSON before it is sent as a header value
        try {
            // If requestBody is not valid JSON, a JSONException is thrown and caught, and the raw
            // string is kept as the header value.
            JSONObject js = new JSONObject(requestBody);
            if (js.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                js.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The string is re-serialized only when the key was present, so otherwise the
                // original text is sent verbatim.
                this.requestBody = js.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Assigned after the try block, so successCode is set even when requestBody fails to
        // parse.
        this.successCode = successCode;
    }
}
