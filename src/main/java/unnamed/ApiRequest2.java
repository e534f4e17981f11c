/*
 * Sends a match result to a remote endpoint through the shared Volley queue. submitRequest signs a
 * URL built from getBaseUrl, puts three MatchResult fields into the device-info JSON, wraps it and
 * queues a GzipJsonRequest. It returns an ApiResponse2 at once, while the listeners get the reply
 * later.
 */
package unnamed;

import com.android.volley.Response;
import org.json.JSONObject;

public class ApiRequest2 extends NetworkRequestBase {
    private static volatile ApiRequest2 instance;//单例

    public ApiRequest2() {
        super(AppHelper.getApplication());
    }

    /**
     * Double-checked locking: the volatile field makes the finished instance visible to other
     * threads, and the second null check inside the lock stops two racing threads from both
     * constructing one.
     */
    public static ApiRequest2 getInstance() {
        if (instance == null) {
            synchronized (ApiRequest2.class) {
                if (instance == null) {
                    instance = new ApiRequest2();
                }
            }
        }
        return instance;
    }

    public ApiResponse2 submitRequest(MatchResult result, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception{

        String url = DeviceInfoHelper.buildSignatureWithSuffix(StringDecoder.decode(new byte[]{}, new byte[]{}), getBaseUrl(), FeatureFlags.isEnabled());
        //其他参数
        JSONObject param = DeviceInfoHelper.buildWrappedDeviceInfo(context);

        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.matchFlag);
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.owner);
        param.put(StringDecoder.decode(new byte[]{}, new byte[]{}), result.testName);
        GzipJsonRequest request = new GzipJsonRequest(url, DeviceInfoHelper.wrapParams(param, FeatureFlags.isEnabled()), successListener, errorListener);
        request.setSecureUrl(true);
        requestQueue.add(request);
        return ApiResponse2.fromRequest(request);
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
