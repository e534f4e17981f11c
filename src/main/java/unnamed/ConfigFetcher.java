/*
 * Sends one JSON POST request for configuration through NetworkRequestBase, which it supplies with
 * a fixed base URL and a secret key read from the application provider. The response goes to the
 * caller's Volley listeners, and any failure while building or starting the request also goes to
 * the error listener instead of being thrown.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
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
        // The key is looked up again on each call, so it matches whatever the application provider
        // returns at that moment.
        String secretKey = ConfigProvider.getInstance().getApplicationProvider().getSecretKey();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518848L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return secretKey;
    }

    public void postJsonRequest(Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The endpoint path is passed through the base class's encryptWithSource before it is
        // used.
        String url = encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            // The body is an empty JSON object, so no parameters are sent.
            JSONObject params = new JSONObject();
            // Method 1 is Volley's POST. The retry policy sets a 30 second timeout, one retry and
            // a backoff multiplier of 1.0.
            Object request =
                    JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                            .setUrl(url)
                            .setParams(params)
                            .setSuccessListener(listener)
                            .setErrorListener(errorListener)
                            .setMethod(1)
                            .setCallback(new DefaultRetryPolicy(30 * 1000, 1, 1.0F))
                            .build();
            ((JsonRequest2) request).execute();
        } catch (Exception ex) {
            AppLog.logError(logTag, String.valueOf(ex));
            ex.printStackTrace();
            // An exception from building or executing the request is wrapped in a VolleyError, so
            // callers handle it the same way as a network error. With a null error listener it is
            // only logged.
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
