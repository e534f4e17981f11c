/*
 * Singleton client that sends JSON requests through NetworkRequestBase using the application
 * context. Both send methods build a URL from a path and getBaseUrl, wrap device info, store the
 * encoded body under a key and wrap the parameters. They then queue a secure-URL gzip JSON request
 * and return an ApiResponse2 for it. buildSignedBody adds a config value, the cached OAID and a
 * timestamp to the caller's JSON before encoding it.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class SignedRequestClient extends NetworkRequestBase {
    /**
     * volatile makes the instance built under the lock visible to threads that read it without
     * locking.
     */
    private static volatile SignedRequestClient instance;

    private SignedRequestClient() {
        super(AppHelper.getApplication());
    }

    public static SignedRequestClient getInstance() {
        if (instance == null) {
            synchronized (SignedRequestClient.class) {
                // The second null check keeps two threads that both passed the first check from
                // creating two instances.
                if (instance == null) {
                    instance = new SignedRequestClient();
                }
            }
        }
        return instance;
    }

    private String buildSignedBody(JSONObject paramsObj) {
        try {
            String timeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String configValue = AppConfig.configString42;
            paramsObj.put(configKey, configValue);
            String oaidKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            String oaidValue = DeviceInfoHelper.getCachedOaid(context);
            paramsObj.put(oaidKey, oaidValue);
            // These puts change the caller's JSONObject, so it keeps the added keys after the
            // call.
            paramsObj.put(timeKey, System.currentTimeMillis());
            byte[] data = paramsObj.toString().getBytes();
            // The JSON bytes go through Base64Decryptor with argument 3, then through Android
            // Base64 with NO_WRAP so the text has no line breaks.
            byte[] encodedData = Base64Decryptor.encode(data, 3);
            byte[] base64Data = Base64.encode(encodedData, Base64.NO_WRAP);
            return new String(base64Data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception, the plain JSON text is returned instead, possibly including keys added
        // before the failure.
        return paramsObj.toString();
    }

    public ApiResponse2 sendRequest(JSONObject requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoHelper.buildSignatureWithSuffix(path, getBaseUrl(), LogConfig.isEnabled());
        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        AppConfig configHelper = AppConfig.getInstance();
        int intSetting = configHelper.getIntSetting();
        String settingKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The int setting is added before signing, so it ends up inside the encoded body.
        requestBody.put(settingKey, intSetting);
        String bodyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String wrappedBody = buildSignedBody(requestBody);
        deviceInfo.put(bodyKey, wrappedBody);
        JSONObject params = DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled());
        GzipJsonRequest request = new GzipJsonRequest(url, params, listener, errorListener);
        request.setSecureUrl(true);
        // Queuing returns at once, and the outcome is delivered through listener or errorListener.
        RequestQueue2.add(request);
        return ApiResponse2.fromRequest(request);
    }

    public ApiResponse2 sendRequestWithTimeout(JSONObject requestBody,
                                               Response.Listener<JSONObject> listener,
                                               Response.ErrorListener errorListener) throws Exception {
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        String url = DeviceInfoHelper.buildSignatureWithSuffix(path, getBaseUrl(), LogConfig.isEnabled());

        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        String bodyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String wrappedBody = buildSignedBody(requestBody);
        deviceInfo.put(bodyKey, wrappedBody);

        // 包装JSON参数
        JSONObject params = DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled());
        GzipJsonRequest request = new GzipJsonRequest(url, params, listener, errorListener);
        request.setSecureUrl(true);
        int TIMEOUT_MS = 5000;
        // A 5000 ms timeout with zero retries and no backoff multiplier, so a slow reply fails
        // after one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 0.0F));
        RequestQueue2.add(request);
        return ApiResponse2.fromRequest(request);
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
