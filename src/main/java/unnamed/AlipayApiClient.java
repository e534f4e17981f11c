/*
 * Builds JSON requests for a remote account and config service and hands them to a shared request
 * queue. Each public request method follows the same order: build a URL, build a wrapped
 * device-info JSON object from the inherited context, add that method's own fields under decoded
 * keys, wrap the parameters, mark the request with setSecureUrl, enqueue it and return an
 * ApiResponse2 built from it. URLs come in two shapes: channel plus getApiPath through
 * joinParamsWithSuffix, or getBaseUrl through buildSignatureWithSuffix. Results reach the caller
 * later through the listeners, which the queue invokes.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.account.alipay.AlipayAuthBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parent constructor gets the application from AppHelper, so the context used by every request
 * is application-wide rather than tied to a screen.
 */
public class AlipayApiClient extends NetworkRequestBase {
    /**
     * Lazily created by getInstance; because the constructor is public, other instances can still
     * be created directly.
     */
    private static AlipayApiClient instance;

    public AlipayApiClient() {
        super(AppHelper.getApplication());
    }

    /**
     * Synchronized so that two threads racing on the first call cannot each create and store a
     * separate instance.
     */
    public static synchronized AlipayApiClient getInstance() {
        if (instance == null) {
            instance = new AlipayApiClient();
        }
        return instance;
    }

    public ApiResponse2 requestWithCode(int userCode, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) throws Exception {
        // The channel is computed once here and used to build the URL; requestWithSession repeats
        // this and also copies the value into the response.
        String device = DeviceInfoHelper.getChannel(LogConfig.isEnabled());
        String url = DeviceInfoHelper.joinParamsWithSuffix(device, StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(), LogConfig.isEnabled());
        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // The caller's code is stored as an int value under a decoded key, next to the device
        // fields.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userCode);

        GzipJsonRequest request = new GzipJsonRequest(
                url,
                DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled()),
                successListener,
                errorListener
        );
        // Every request method in this class sets this flag before queuing, so a new method should
        // do the same to match the others.
        request.setSecureUrl(true);
        RequestQueue2.add(request);
        // Returns as soon as the request is queued; the success or error listener runs later, when
        // the queue completes the request.
        return ApiResponse2.fromRequest(request);
    }

    public ApiResponse2 requestBase(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        // URL built from a decoded segment and getBaseUrl, the same shape used by
        // requestAlipayUser, requestAuthUser, requestPlain and requestUserDetail.
        String url = DeviceInfoHelper.buildSignatureWithSuffix(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(),
                LogConfig.isEnabled()
        );
        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        GzipJsonRequest request = new GzipJsonRequest(
                url,
                DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled()),
                successListener,
                errorListener
        );
        request.setSecureUrl(true);
        RequestQueue2.add(request);
        return ApiResponse2.fromRequest(request);
    }

    public ApiResponse2 requestAlipayUser(AlipayAuthBean authBean, Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildSignatureWithSuffix(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(),
                LogConfig.isEnabled()
        );
        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // With org.json, putting a null value removes the key, so a null openId or userId leaves
        // that field out of the body instead of sending null.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliOpenId);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authBean.aliUserId);

        GzipJsonRequest request = new GzipJsonRequest(
                url,
                DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled()),
                successListener,
                errorListener
        );
        request.setSecureUrl(true);
        RequestQueue2.add(request);
        return ApiResponse2.fromRequest(request);
    }

    /**
     * Decoded again on every call, with no caching; used by the signature-style URLs.
     */
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Used only by the channel-style URLs in requestWithCode, requestSigned and
     * requestWithSession.
     */
    public String getApiPath() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public ApiResponse2 requestAuthUser(AuthUserInfo authUserInfo, Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildSignatureWithSuffix(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(), LogConfig.isEnabled());
        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // Only the phone number is sent here; requestUserDetail sends it along with six other
        // profile fields.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authUserInfo.phone);

        GzipJsonRequest request = new GzipJsonRequest(url,
                DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled()), successListener,
                errorListener);
        request.setSecureUrl(true);
        RequestQueue2.add(request);
        return ApiResponse2.fromRequest(request);
    }

    public ApiResponse2 requestSigned(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        String device = DeviceInfoHelper.getChannel(LogConfig.isEnabled());
        // Same URL construction as requestWithCode but without extra body fields; fetchConfig
        // delegates here.
        String url = DeviceInfoHelper.joinParamsWithSuffix(device, StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(), LogConfig.isEnabled());
        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        GzipJsonRequest request = new GzipJsonRequest(url,
                DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled()), successListener,
                errorListener);
        request.setSecureUrl(true);
        RequestQueue2.add(request);
        return ApiResponse2.fromRequest(request);
    }

    public ApiResponse2 requestPlain(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildSignatureWithSuffix(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(),
                LogConfig.isEnabled()
        );
        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        GzipJsonRequest request = new GzipJsonRequest(
                url,
                DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled()),
                successListener,
                errorListener
        );
        request.setSecureUrl(true);
        RequestQueue2.add(request);
        return ApiResponse2.fromRequest(request);
    }

    public ApiResponse2 requestWithSession(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        String device = DeviceInfoHelper.getChannel(LogConfig.isEnabled());
        String url = DeviceInfoHelper.joinParamsWithSuffix(device, StringDecoder.decode(new byte[]{}, new byte[]{}),
                getApiPath(), LogConfig.isEnabled());
        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // The setting is sent only when it is positive: a value of 0 or -1 leaves its key out of
        // the body.
        int sessionLength = AppConfig.getInstance().getIntSetting();
        if (sessionLength > 0) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionLength);
        }
        String sessionInfo = ComponentManager.Companion.getInstance().getAccountProvider().getSessionInfo();
        // A null or empty session string leaves its key out, so a signed-out account sends no
        // session field.
        if (!TextUtils.isEmpty(sessionInfo)) {
            deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionInfo);
        }
        // Unlike the two fields above, this flag is sent on every call, whether it is true or
        // false.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppConfig.getInstance().isSavedFlagSet());
        GzipJsonRequest request = new GzipJsonRequest(
                url,
                DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled()),
                response -> {
                    // hand the channel used for the request back with the response
                    try {
                        // Runs on the queue's callback, so the response has already been parsed
                        // when the channel captured above is added to it.
                        response.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                device);
                    } catch (JSONException e) {
                    }
                    // Runs even when the put failed, so the caller still receives the response in
                    // that case, just without the channel field.
                    successListener.onResponse(response);
                },
                errorListener
        );
        request.setSecureUrl(true);
        RequestQueue2.add(request);
        return ApiResponse2.fromRequest(request);
    }

    public ApiResponse2 requestUserDetail(AuthUserInfo authUserInfo, Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        String url = DeviceInfoHelper.buildSignatureWithSuffix(StringDecoder.decode(new byte[]{}, new byte[]{}),
                getBaseUrl(), LogConfig.isEnabled());
        JSONObject deviceInfo = DeviceInfoHelper.buildWrappedDeviceInfo(context);
        // Seven profile fields are copied from authUserInfo; any that are null are left out of the
        // body because of how org.json put handles null.
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authUserInfo.userId);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authUserInfo.nickName);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authUserInfo.avatarUrl);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authUserInfo.phone);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authUserInfo.email);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authUserInfo.city);
        deviceInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), authUserInfo.province);

        GzipJsonRequest request = new GzipJsonRequest(
                url,
                DeviceInfoHelper.wrapParams(deviceInfo, LogConfig.isEnabled()),
                successListener,
                errorListener
        );
        request.setSecureUrl(true);
        RequestQueue2.add(request);
        return ApiResponse2.fromRequest(request);
    }

    /** The remote config request (RemoteConfigManager): the signed device-info call on the API path. */
    public ApiResponse2 fetchConfig(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        return requestSigned(successListener, errorListener);
    }

    /** The signed-in user's info (RemoteConfigManager): the device-info call with the account session. */
    public ApiResponse2 fetchUserInfo(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) throws Exception {
        return requestWithSession(successListener, errorListener);
    }
}
