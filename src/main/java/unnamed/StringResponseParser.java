package unnamed;

import java.io.UnsupportedEncodingException;

public class StringResponseParser extends BaseStringRequest {

    public StringResponseParser(int method, String url, RequestCallbacks.SuccessListener<String> listener, RequestCallbacks.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public StringResponseParser(String url, RequestCallbacks.SuccessListener<String> listener, RequestCallbacks.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public RequestCallbacks<String> parseBody(NetworkResponse response) {
        long startTime = System.currentTimeMillis();
        String parsed;
        try {
            parsed = new String(response.data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        RequestCallbacks callbacks = RequestCallbacks.success(parsed, HeaderParser.parseCacheEntry(response));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519560L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return callbacks;
    }
}
