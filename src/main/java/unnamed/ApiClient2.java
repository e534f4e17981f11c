/*
 * Singleton network client that sends event reports and fetches a JSON configuration object. Both
 * paths build a URL from decoded constants, then pass it through encryptWithSource, which combines
 * the connection type, getBaseUrl() and that URL through DeviceInfoCollector.buildSignature.
 * reportEvent also applies encryptWithSecondaryKey and sends the request without giving the caller
 * a result. fetchData returns one nested object from the reply to the caller's listener and sends
 * every failure to the caller's error listener.
 */
package unnamed;

import com.android.volley.Response;
import android.text.TextUtils;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient2 extends NetworkRequestBase {

    /**
     * The constructor is public, so getInstance does not stop other instances being created; each
     * one is bound to the application context from Bootstrap.
     */
    public ApiClient2() {
        super(Bootstrap.getApplicationContext());
    }

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once, so
     * every getInstance call returns the same object.
     */
    public static class InstanceHolder {
        private static final ApiClient2 INSTANCE = new ApiClient2();

        private InstanceHolder() {
        }

        public static ApiClient2 getInstance() {
            return INSTANCE;
        }
    }

    public static ApiClient2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public void reportEvent(String label, String adType, String userId) {
        // When the config stops the ad service, the report is dropped silently and nothing is
        // logged or called back.
        if (Bootstrap.getConfig().stopAdService()) {
            return;
        }

        // The URL is transformed twice, first here by encryptWithSource and then by
        // encryptWithSecondaryKey in setUrl, in that order.
        String requestUrl = encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            // The ad type key is written only for a non-empty value, while label and userId are
            // always put; org.json removes a key whose value is null, so a null label or userId
            // leaves that key out.
            if (!TextUtils.isEmpty(adType)) {
                params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType);
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);

            // Both callbacks only write debug logs, and a retry count of 1 is set on the request.
            buildRequestParams()
                    .setUrl(encryptWithSecondaryKey(requestUrl))
                    .setParams(params)
                    .setSuccessListener(response -> {
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    })
                    .setErrorListener(error -> {
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
                    })
                    .setRetryCount(1)
                    .build()
                    .sendPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchData(String feedId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The user agent stands in for the channel id when Bootstrap has no non-empty channel id.
        String channelId = TextUtils.isEmpty(Bootstrap.getChannelId()) ? Bootstrap.getUserAgent() : Bootstrap.getChannelId();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + Bootstrap.getConfig().getAppId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + channelId;
        // The feed id segment and its separator are appended only for a non-empty feedId.
        if (!TextUtils.isEmpty(feedId)) {
            url = url + StringDecoder.decode(new byte[]{}, new byte[]{}) + feedId;
        }

        String encryptedUrl = encryptWithSource(url);

        JsonApiRequest request = (JsonApiRequest) JsonApiRequest.create(Bootstrap.getApplicationContext())
                .setUrl(encryptedUrl)
                .setSuccessListener(response -> {
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        // optJSONObject returns null when the key is missing or is not an object,
                        // so the caller's listener receives only a present nested object and never
                        // the whole reply.
                        JSONObject config = jsonResponse.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (config != null) {
                            listener.onResponse(config);
                        } else {
                            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (JSONException e) {
                        errorListener.onErrorResponse(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                })
                .setErrorListener(error -> {
                    errorListener.onErrorResponse(error);
                })
                .build();

        request.execute();
    }

    @Override
    public String encryptWithSource(String source) {
        return DeviceInfoCollector.buildSignature(DeviceInfoCollector.getConnectionType(), getBaseUrl(), source);
    }

    @Override
    public String getBaseUrl() {
        // The base URL is a fixed decoded constant that encryptWithSource folds into every
        // signature.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
