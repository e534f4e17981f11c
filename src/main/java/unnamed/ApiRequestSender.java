/*
 * Sends POST requests to a remote API and hands the results back through the caller's Volley
 * listeners. Each send method puts the request body in JSON, or sends none. It builds the URL by
 * passing one of the four path constants to encryptWithAltKey. It then fills the builder from
 * buildRequestParams with the URL, body, listeners and method, and fires it with sendPlain. The
 * path constants are decoded once when the class loads and are shared by every instance.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequestSender extends NetworkRequestBase {
    /**
     * These are decoded in the static initialiser, so an exception from StringDecoder.decode here
     * would fail class loading before any request could be built.
     */
    private static final String postPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String getPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String listPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String batchPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public ApiRequestSender(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    @Override
    public String encryptWithAltKey(String API) {
        long startTime = System.currentTimeMillis();
        String connectionType = DeviceInfoCollector.getConnectionType();
        String signature = DeviceInfoCollector.buildSignature(connectionType, getBaseUrl(), API);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signature;
    }

    /**
     * Turns each map entry into its own two-field JSON object, one array element per entry, in the
     * map's iteration order. An empty map still sends a request with an empty array. The batch
     * goes to batchPath.
     */
    public void postEntries(Map<String, String> dataList, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONArray jSONArray = new JSONArray();
        for (Map.Entry<String, String> entry : dataList.entrySet()) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getKey());
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jSONArray.put(jSONObject);
        }
        // Method 1 is Volley's Request.Method.POST. Every request in this class uses it, including
        // the two that send no body.
        buildRequestParams()
                .setUrl(encryptWithAltKey(batchPath))
                .setJsonArray(jSONArray)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts all four arguments into one JSON object sent to postPath. With org.json, putting a null
     * value removes that key, so a null argument leaves its field out of the body rather than
     * sending null.
     */
    public void reportEvent(String eventType, String eventLocation, String eventPosition, String additionalData, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventLocation);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventPosition);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), additionalData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        buildRequestParams()
                .setUrl(encryptWithAltKey(postPath))
                .setParams(jSONObject)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a POST with no body to getPath. It differs from requestList only in the path it signs.
     */
    public void fetchConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        buildRequestParams()
                .setUrl(encryptWithAltKey(getPath))
                .setParams(null)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same bodiless POST as fetchConfig, but signed against listPath. Both the response and any
     * error arrive only through the given listeners.
     */
    public void requestList(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        buildRequestParams()
                .setUrl(encryptWithAltKey(listPath))
                .setParams(null)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlain();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519324L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
