/*
 * Acts as a Volley string request that turns the raw response bytes into a String and passes it,
 * with cache metadata taken from the headers, to the listener given at construction. The charset
 * name comes from a fixed decoded value, not from the Content-Type header.
 */
package unnamed;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import java.io.UnsupportedEncodingException;

public class StringResponseParser extends com.android.volley.toolbox.StringRequest {

    public StringResponseParser(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public StringResponseParser(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        long startTime = System.currentTimeMillis();
        String parsed;
        try {
            // A charset name the runtime does not support raises UnsupportedEncodingException, and
            // decoding then falls back to the platform default charset.
            parsed = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // parseCacheHeaders builds the cache entry from the response headers so Volley can decide
        // on caching; the raw type skips generic checks, but the value is still a String.
        Response callbacks = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519560L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callbacks;
    }
}
