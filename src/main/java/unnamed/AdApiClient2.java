/*
 * Sends POST requests to an ad service endpoint, reusing URL handling from NetworkRequestBase.
 * Both request methods build a JSON body and hand it to a JsonRequest2. That request is built with
 * the application context from Bootstrap rather than the constructor context. Results reach the
 * caller through its Volley listeners.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class AdApiClient2 extends NetworkRequestBase {

    public AdApiClient2(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return StringDecoder.decode(new byte[] {}, new byte[] {});
    }

    @Override
    public String getSecretKey() {
        return DeviceInfoCollector.getConnectionType();
    }

    public void postRequest(String list, Response.Listener<JSONObject> success,
                            Response.ErrorListener error) {
        // The URL is passed through encryptWithSource from the base class before the request uses
        // it.
        String url = encryptWithSource(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), list);
            // Method 1 is Volley's POST. The retry policy allows a 15000 ms timeout, one retry and
            // a backoff multiplier of 1.0, so the second attempt also waits 15000 ms.
            JsonRequest2 request = (JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                    .setUrl(url).setParams(params).setSuccessListener(success).setErrorListener(error)
                    .setMethod(1).setCallback(new DefaultRetryPolicy(15000, 1, 1.0F))
                    .build();
            request.execute();
        } catch (JSONException e) {
            // A JSON error reaches the error listener wrapped in a VolleyError. With a null
            // listener the error is dropped, and in either case no request is sent.
            if (error != null) {
                error.onErrorResponse(new VolleyError(e));
            }
        }
    }

    /** 在postRequest的参数基础上加入位置ID */
    public void postRequestWithExtra(String positionId, String list,
                                    Response.Listener<JSONObject> success,
                                    Response.ErrorListener error) {
        String url = encryptWithSource(StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject params = new JSONObject();
        try {
            // The body matches postRequest plus the position ID under its own key, which is
            // written before the list.
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), positionId);
            params.put(StringDecoder.decode(new byte[] {}, new byte[] {}), list);
            JsonRequest2 request = (JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                    .setUrl(url).setParams(params).setSuccessListener(success).setErrorListener(error)
                    .setMethod(1).setCallback(new DefaultRetryPolicy(15000, 1, 1.0F))
                    .build();
            request.execute();
        } catch (JSONException e) {
            if (error != null) {
                error.onErrorResponse(new VolleyError(e));
            }
        }
    }

}
