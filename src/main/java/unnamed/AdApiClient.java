/*
 * Sends three kinds of JSON requests to an ad backend and hands the results to Volley listeners.
 * Each public request method first turns a decoded path into a signed URL through
 * encryptWithSource. That method combines the network name from DeviceInfoCollector, getBaseUrl
 * and the path. The request method then builds a JsonRequest2 with the application context
 * inherited from NetworkRequestBase, attaches the body and callbacks, and executes it at once. The
 * methods return before any response arrives, so results come back only through the listeners.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdApiClient extends NetworkRequestBase {


    public AdApiClient(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        // The base URL is decoded again on every call rather than cached in a field, so every
        // signed URL re-reads it through this method.
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    /**
     * @param listener 回调
     * @param errorListener 回调
     */
    public void fetchStringResponse(final Response.Listener<String> listener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Sends an empty JSON object as the body, so this request carries no parameters beyond
        // what the signed URL holds.
        String url = encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((JsonRequest2) JsonRequest2.createBuilder(appContext)
                .setUrl(url).setParams(new JSONObject())
                .setSuccessListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    // The builder's success value is turned into text with toString before it
                    // reaches the String listener, so the caller receives its text form rather
                    // than the object itself.
                    listener.onResponse(response.toString());
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1714359519243L) {
                        System.out.println(callbackElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(errorListener)
                // request method code
                .setMethod(1)
                .build()).execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * @param adId ad id.
     * @param listener onSuccess.
     * @param errorListener onError.
     */
    public void postParam(String adId, final Response.Listener<JSONObject> listener,
                          Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonBody = new JSONObject();
        // If putting the id fails, the error is only printed and the request below is still sent
        // with whatever the body holds at that point.
        try {
            jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((JsonRequest2) JsonRequest2.createBuilder(this.appContext)
                .setUrl(url).setParams(jsonBody)
                .setMethod(1)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build()).execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @param adId ad id.
     * @param appids app ids.
     * @param listener onSuccess.
     * @param errorListener onError.
     */
    public void postParamList(String adId, List<String> appids, final Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        String url = encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            // The id list is added only when it has at least one entry; a null or empty list
            // leaves the key out entirely instead of sending an empty array.
            if (appids != null && appids.size() > 0) {
                jsonBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONArray(appids));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((JsonRequest2) JsonRequest2.createBuilder(this.appContext)
                .setUrl(url).setParams(jsonBody)
                .setMethod(1)
                .setSuccessListener(listener)
                .setErrorListener(errorListener)
                .build()).execute();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String encryptWithSource(String dataStr) {
        long startTime = System.currentTimeMillis();
        // The signature input is the current network name, then the base URL, then the given data
        // string, and getBaseUrl is re-evaluated for every request.
        String result = DeviceInfoCollector.buildSignature(DeviceInfoCollector.getNetworkName(), getBaseUrl(), dataStr);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519243L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
