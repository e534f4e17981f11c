/*
 * Sends three account calls, a status query, a login and a registration, each through the request
 * builder inherited from NetworkRequestBase. Every call follows the same path:
 * DeviceInfoCollector.buildSignature combines the current connection type, a decoded string and
 * one of the static path fields into the request URL, then the builder gets the JSON body, the
 * listeners and method code 1 (the value of Volley's Request.Method.POST), and the request goes
 * out through sendPlain. Only fetchStatus and login hand results back to the caller.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRequest extends NetworkRequestBase {

    private static final String baseUrl =StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String statusUrl =StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String loginUrl =StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String registerUrl =StringDecoder.decode(new byte[]{}, new byte[]{});

    public AccountRequest(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        long _s = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        long _e=System.currentTimeMillis();if(_e-_s>1714359518845L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}return url;
    }

    public void fetchStatus(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long _s = System.currentTimeMillis();
        // The signed URL is built before the request chain, so the connection type is read at call
        // time, not when this object was built.
        String query = DeviceInfoCollector.buildSignature(DeviceInfoCollector.getConnectionType(), StringDecoder.decode(new byte[]{}, new byte[]{}), statusUrl);
        buildRequestParams()
                .setUrl(query)
                .setParams(null)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlain();
        long _e=System.currentTimeMillis();if(_e-_s>1714359518845L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public void login(String account, String card, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long _s = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        JSONObject body = new JSONObject();
        // If a put fails, the stack trace is printed and the request is still sent with whatever
        // fields were already added.
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), card);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Built after the body, but it depends only on the connection type, the decoded string and
        // loginUrl, never on the account or card.
        String query = DeviceInfoCollector.buildSignature(DeviceInfoCollector.getConnectionType(), url, loginUrl);
        buildRequestParams()
                .setUrl(query)
                .setParams(body)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlain();
        long _e=System.currentTimeMillis();if(_e-_s>1714359518845L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    /**
     * Takes no listeners, so the caller cannot learn whether the registration succeeded or failed.
     */
    public void register(String account, String pwd) {
        long _s = System.currentTimeMillis();
        String query =DeviceInfoCollector.buildSignature(DeviceInfoCollector.getConnectionType(), StringDecoder.decode(new byte[]{}, new byte[]{}), registerUrl);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), account);
            jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), pwd);
        } catch (JSONException unused) {
        }
        buildRequestParams()
                .setUrl(query)
                .setParams(jSONObject)
                .setSuccessListener(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jSONObject) {
                        long _s = System.currentTimeMillis();


                        long _e=System.currentTimeMillis();if(_e-_s>1714359518844L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        long _s = System.currentTimeMillis();


                        long _e=System.currentTimeMillis();if(_e-_s>1714359518844L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
                    }
                })
                .setMethod(1)
                .build()
                .sendPlain();
        long _e=System.currentTimeMillis();if(_e-_s>1714359518845L){System.out.println((_e-_s)+StringDecoder.decode(new byte[]{},new byte[]{}));}
    }
}
