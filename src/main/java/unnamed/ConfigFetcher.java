package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ConfigFetcher extends NetworkRequestBase {

    private static final String logTag = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public ConfigFetcher(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518848L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    @Override
    public String getSecretKey() {
        long currentTimeMillis = System.currentTimeMillis();
        String secretKey = SdkKeys.getSecretKey();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518848L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secretKey;
    }

    public void postJsonRequest(RequestCallbacks.SuccessListener<JSONObject> listener,
                                RequestCallbacks.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String url = encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject params = new JSONObject();
            Object request =
                    JsonRequest2.builder(Bootstrap.getApplicationContext())
                            .url(url)
                            .requestData(params)
                            .success(listener)
                            .fail(errorListener)
                            .method(1)
                            .retryPolicy(new RequestRetryPolicy(30 * 1000, 1, 1.0F))
                            .build();
            ((JsonRequest2) request).send();
        } catch (Exception ex) {
            AppLog.logError(logTag, ex);
            ex.printStackTrace();
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(ex));
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518848L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
