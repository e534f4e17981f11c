/*
 * Posts JSON messages to a fixed base address. Each request URL comes from encryptWithSource,
 * which signs a decoded source path using a key chosen by the app component's mode. Both send
 * methods build a two-field body, attach the signed URL, and pass method code 1 to the
 * JsonRequest2 builder before executing the request. Their success and error listeners ignore the
 * result, so callers get no outcome back. The two methods differ only in the value of the first
 * body field.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class BiddingRequestClient extends NetworkRequestBase {
    public BiddingRequestClient(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        long g  = System.currentTimeMillis();

        // The base URL is a fixed decoded constant, and encryptWithSource passes it into the
        // signature.
        String f = StringDecoder.decode(new byte[]{}, new byte[]{});
        long l = System.currentTimeMillis() - g;
        if (l > 1714359519310L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return f;
    }

    @Override
    public String encryptWithSource(String source) {
        long g  = System.currentTimeMillis();

        // The signed string returned here becomes the whole request URL in both send methods. It
        // is built from the mode-dependent key, the base URL and the source path.
        String f = DeviceInfoCollector.buildSignature(getEncryptionKey(), getBaseUrl(), source);
        long l = System.currentTimeMillis() - g;
        if (l > 1714359519310L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return f;
    }

    private String getEncryptionKey() {
        long g  = System.currentTimeMillis();

        // Mode 0 of the AppComponent held by ComponentRegistry selects one key, and every other
        // mode value selects the other.
        if (ComponentRegistry.getInstance(AppComponent.class).getMode() == 0) {
            String f = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - g;
            if (l > 1714359519310L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return f;
        } else {
            String f = StringDecoder.decode(new byte[]{}, new byte[]{});
            long l = System.currentTimeMillis() - g;
            if (l > 1714359519310L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return f;
        }
    }

    public void sendMessage(String msg) {
        long g  = System.currentTimeMillis();

        // The body carries two fields: a fixed value of 2 and the caller's message.
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The builder gets the signed URL, the body and method code 1. The listeners discard both
        // the response and the error, so neither success nor failure reaches the caller.
        final JsonRequest2 jsonRequest = (JsonRequest2) JsonRequest2.createBuilder(appContext)
                        .setUrl(encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        .setParams(body)
                        .setMethod(1)
                        .setSuccessListener(new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                long g  = System.currentTimeMillis();

                                long l = System.currentTimeMillis() - g;
                                if (l > 1714359519310L) {
                                    System.out.println(l
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }).setErrorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                long g  = System.currentTimeMillis();

                                long l = System.currentTimeMillis() - g;
                                if (l > 1714359519310L) {
                                    System.out.println(l
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }).build();
        // Nothing after execute inspects the outcome of the request.
        jsonRequest.execute();
        long l = System.currentTimeMillis() - g;
        if (l > 1714359519310L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Follows the same flow as sendMessage, except that the first body field holds
     * EventReporter2.getFlagLabel(type) instead of the fixed 2.
     */
    public void sendMessageWithType(String msg, int type) {
        long g  = System.currentTimeMillis();

        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), EventReporter2.getFlagLabel(type));
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JsonRequest2 jsonRequest = (JsonRequest2) JsonRequest2.createBuilder(appContext)
                        .setUrl(encryptWithSource(StringDecoder.decode(new byte[]{}, new byte[]{})))
                        .setParams(body)
                        .setMethod(1)
                        .setSuccessListener(new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                long g  = System.currentTimeMillis();

                                long l = System.currentTimeMillis() - g;
                                if (l > 1714359519310L) {
                                    System.out.println(l
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }).setErrorListener(new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                long g  = System.currentTimeMillis();

                                long l = System.currentTimeMillis() - g;
                                if (l > 1714359519310L) {
                                    System.out.println(l
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        }).build();
        jsonRequest.execute();
        long l = System.currentTimeMillis() - g;
        if (l > 1714359519310L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
