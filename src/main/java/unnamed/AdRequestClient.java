/*
 * Sends JSON request bodies through the request builder inherited from NetworkRequestBase, and
 * reports the outcome only through the Volley listeners the caller passes in. The request URL
 * comes from encryptWithSecret applied to two decoded strings, while getBaseUrl gives the parent a
 * decoded base address.
 */
package unnamed;

import com.android.volley.Response;
import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class AdRequestClient extends NetworkRequestBase {

    private final String storedText = StringDecoder.decode(new byte[]{}, new byte[]{});

    public AdRequestClient(Context context) {
        super(context);
    }

    public void sendRequest(@NonNull JSONObject jsonObject, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // The URL is recomputed on every call rather than cached, so each request runs one
        // encryptWithSecret pass over two freshly decoded strings.
        String url = encryptWithSecret(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The chain must end with build() before sendPlain(). The JSON object is handed to
        // setParams as the request parameters, and both listeners are passed on exactly as given.
        buildRequestParams().setUrl(url).setParams(jsonObject).setSuccessListener(successListener).setErrorListener(errorListener).setMethod(1).build().sendPlain();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519448L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void sendParamRequest(int type, String first, String second, String third, String fourth, Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519448L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Supplies the parent's base address as a string decoded on each call. The null initial value
     * is always replaced before the method returns.
     */
    @Override
    public String getBaseUrl() {

        long currentTimeMillis = System.currentTimeMillis();
        String result = null;
        result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519448L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
