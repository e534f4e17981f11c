package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 百度广告请求类
 */
public class BaiduAdRequester extends NetworkRequestBase {
    private final String adSlotId =
            StringDecoder.decode(new byte[] {},
                    new byte[] {});

    public BaiduAdRequester(Context context) {
        super(context);
    }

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

    public void requestPrimaryAd(RequestCallbacks.SuccessListener<JSONObject> successListener,
            RequestCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        final String storedKey =
                encryptWithSecondaryKey(StringDecoder.decode(new byte[] {},
                        new byte[] {}));
        buildRequestParams().url(storedKey)
                .success(successListener)
                .fail(errorListener)
                .method(1)
                .build()
                .request();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518928L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
    }

    public void requestSecondaryAd(RequestCallbacks.SuccessListener<JSONObject> successListener,
            RequestCallbacks.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        final String storedKey =
                encryptWithSecondaryKey(StringDecoder.decode(new byte[] {},
                        new byte[] {}));
        buildRequestParams().url(storedKey)
                .success(successListener)
                .fail(errorListener)
                .method(0)
                .build()
                .request();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518928L) {
            System.out.println(duration +
                    StringDecoder.decode(new byte[] {},
                            new byte[] {}));
        }
    }
}
