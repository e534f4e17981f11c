/*
 * Sends network requests for ads through the request builder inherited from NetworkRequestBase.
 * Each request's URL is a decoded string passed through encryptWithSecondaryKey. The two request
 * methods build identical requests except for the method code given to the builder. Each method
 * hands the caller's Volley success and error listeners straight to the request, so the caller
 * receives the JSON reply or the error.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import org.json.JSONObject;

/**
 * 百度广告请求类
 */
public class BaiduAdRequester extends NetworkRequestBase {
    /**
     * Decoded once for each instance, when the instance is constructed.
     */
    private final String adSlotId =
            StringDecoder.decode(new byte[] {},
                    new byte[] {});

    /**
     * Passes the context to NetworkRequestBase, which holds whatever the request builder needs
     * from it.
     */
    public BaiduAdRequester(Context context) {
        super(context);
    }

    /**
     * Decodes the URL again on every call and returns it unchanged.
     */
    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        final String bdApiUrl = StringDecoder.decode(
                new byte[] {},
                new byte[] {});
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518927L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
        return bdApiUrl;
    }

    public void requestPrimaryAd(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The decoded value goes through encryptWithSecondaryKey, and the result becomes the
        // request URL.
        final String storedKey =
                encryptWithSecondaryKey(StringDecoder.decode(new byte[] {},
                        new byte[] {}));
        // Sets method code 1, which is the value of Volley's Request.Method.POST, and sends the
        // request with sendPlain; the listeners are called later, when the reply or an error
        // arrives.
        buildRequestParams().setUrl(storedKey)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(1)
                .build()
                .sendPlain();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518928L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
    }

    /**
     * Same flow as requestPrimaryAd, with the same URL source, but with method code 0, which is
     * the value of Volley's Request.Method.GET.
     */
    public void requestSecondaryAd(Response.Listener<JSONObject> successListener,
            Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        final String storedKey =
                encryptWithSecondaryKey(StringDecoder.decode(new byte[] {},
                        new byte[] {}));
        buildRequestParams().setUrl(storedKey)
                .setSuccessListener(successListener)
                .setErrorListener(errorListener)
                .setMethod(0)
                .build()
                .sendPlain();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518928L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
    }
}
