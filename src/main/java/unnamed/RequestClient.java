/*
 * Lazily created singleton that sends one signed request through the inherited Volley queue.
 * sendRequest signs the base URL, adds unionID, key and requestId to the device-info JSON, wraps
 * it and queues a GzipJsonRequest. The result arrives later on the listeners.
 */
package unnamed;

import com.android.volley.Response;
import org.json.JSONObject;

public class RequestClient extends NetworkRequestBase {
    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile RequestClient instance;

    public static RequestClient getInstance() {
        if (instance == null) {
            synchronized (RequestClient.class) {
                if (instance == null) {
                    instance = new RequestClient();
                }
            }
        }
        return instance;
    }

    private RequestClient() {
        super(AppHelper.getApplication());
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ApiResponse2 sendRequest(String unionID, String key, int requestId, Response.Listener<JSONObject> listener, Response.ErrorListener errListener) throws Exception {
        // The same debug flag goes to both signing and parameter wrapping, so the two stay in the
        // same mode.
        String requestSign = DeviceInfoHelper.buildSignatureWithSuffix(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), LogConfig.isDebugEnabled());
        JSONObject requestMap = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        requestMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), unionID);
        requestMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        requestMap.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestId);
        GzipJsonRequest request = new GzipJsonRequest(requestSign, DeviceInfoHelper.wrapParams(requestMap, LogConfig.isDebugEnabled()), listener, errListener);
        request.setSecureUrl(true);
        requestQueue.add(request);
        // Returns as soon as the request is queued, before any network reply; the outcome reaches
        // listener or errListener.
        return ApiResponse2.fromRequest(request);
    }
}
