/*
 * Fetches a global configuration from a server in one of two wire formats and hands the result to
 * caller-supplied Volley listeners. Both fetch methods first call encryptWithAltKey, which joins
 * the carrier name, the fixed string from getBaseUrl and a per-call argument through
 * DeviceInfoCollector.buildSignature; the result is used directly as the request URL.
 * fetchGlobalConfig sends a protobuf request and converts the reply with ConfigConverter before
 * the listener sees it. postGlobalConfig sends the same two values, the operation counter and the
 * support-group packages, as a JSON body and passes the raw JSON reply through.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.pb.GlobalConfigBeanPb;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalConfigRepository extends NetworkRequestBase {

    private static final String configKey = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    public GlobalConfigRepository(Context context) {
        super(context);
    }

    @Override
    public String encryptWithAltKey(String hmacKeyStr) {
        long startMillis = System.currentTimeMillis();
        // The result depends on the current carrier name, so the same argument can yield different
        // URLs on different networks or SIM states.
        String signature = DeviceInfoCollector.buildSignature(DeviceInfoCollector.getCarrierName(), getBaseUrl(), hmacKeyStr);
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359518934L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return signature;
    }

    public void fetchGlobalConfig(Response.Listener<AdConfig5> propertyListener,
                                         Response.ErrorListener method) {
        long startMillis = System.currentTimeMillis();
        // The returned string is passed to setUrl below, so it must form a complete request URL.
        String signatureInput = encryptWithAltKey(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
        // The counter is narrowed to int by the cast, so values beyond the int range wrap. The
        // request built below uses DefaultRetryPolicy(10000, 1, 1.0f): a 10 000 ms timeout, one
        // retry, and a multiplier of 1.0, so the retry also waits 10 s.
        GlobalConfigBeanPb.Req.Builder requestBuilder = GlobalConfigBeanPb.Req.newBuilder()
                .setOperationCount((int) AdStateTracker.getInstance().getCounter())
                .setSupportGroupPackages(Bootstrap.getConfig().getSupportGroupPackages());

        ((ProtobufRequestFactory) ProtobufRequestFactory.newBuilder(
                        Bootstrap.getApplicationContext(), GlobalConfigBeanPb.Resp.getDefaultInstance())
                .setPayload(requestBuilder.build())
                .setUrl(signatureInput)
                .setMethod(1)
                .setSuccessListener(response -> {
                    long callbackStart = System.currentTimeMillis();
                    // With a null listener the reply is dropped without being converted.
                    if (propertyListener != null) {
                        propertyListener.onResponse(ConfigConverter.convertGlobalConfig(response));
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1714359518934L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .setErrorListener(method)
                .setCallback(new DefaultRetryPolicy(1000 * 10, 1, 1.0f))
                .build()).execute();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359518934L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postGlobalConfig(Response.Listener<JSONObject> propertyListener,
                                 Response.ErrorListener method) {
        long startMillis = System.currentTimeMillis();
        String signatureInput = encryptWithAltKey(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));

        JSONObject jsonObject = null;
        // Any JSONException is swallowed, so a partly filled object, or an empty one, is still
        // sent as the body.
        try {
            jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getConfig().getSupportGroupPackages());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdStateTracker.getInstance().getCounter());
        } catch (JSONException e) {
            //ignore
        }

        ((JsonRequest2) JsonRequest2.createBuilder(Bootstrap.getApplicationContext())
                .setUrl(signatureInput).setParams(jsonObject).setSuccessListener(propertyListener)
                .setErrorListener(method).setMethod(1)
                .setCallback(new DefaultRetryPolicy(1000 * 10, 1, 1.0f))
                .build()).execute();
        long elapsed = System.currentTimeMillis() - startMillis;
        if (elapsed > 1714359518934L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Supplies the constant base string that encryptWithAltKey passes to buildSignature.
     */
    @Override
    public String getBaseUrl() {
        long startMillis = System.currentTimeMillis();
        String string = StringDecoder.decode(
                new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - startMillis;
        if(elapsed > 1714359518934L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

}
