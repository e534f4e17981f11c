/*
 * Sends a JsonApiRequest2 request whose body is passed through FileUtils2.gzip and whose headers
 * gain one extra entry. Both constructors only forward to the parent, the second also passing a
 * socket timeout. Volley then calls getHeaders and getBody when it sends the request.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.AuthFailureError;

import java.util.Map;

import org.json.JSONObject;

/**
 * GZIP压缩的Json请求
 */
public class EncodedJsonRequest extends JsonApiRequest2 {

    /**
     * 创建请求
     */
    public EncodedJsonRequest(int method, String url, JSONObject jsonRequest, String tag,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, tag, listener, errorListener);
    }

    /**
     * 创建请求，自定义超时
     */
    public EncodedJsonRequest(int method, String url, JSONObject jsonRequest, String tag,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener, int socketTimeoutMs) {
        super(method, url, jsonRequest, tag, listener, errorListener, socketTimeoutMs);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        long startTime = System.currentTimeMillis();
        Map<String, String> headers = super.getHeaders();
        // The entry is put after the parent's headers are collected, so it replaces any parent
        // entry with the same name.
        headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed milliseconds are printed to standard output only when they exceed this fixed
        // threshold; the returned headers are unaffected.
        if (elapsed > 1714359519560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return headers;
    }

    @Override
    public byte[] getBody() {
        long startTime = System.currentTimeMillis();
        // The JSON body that JsonApiRequest2 has already serialized is compressed here, and the
        // compressed bytes are what Volley sends.
        byte[] body = FileUtils2.gzip(super.getBody());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519560L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return body;
    }
}
