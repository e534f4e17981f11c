/*
 * Process-wide singleton that fetches tokens over the network and keeps the token and a request
 * timestamp in a key-value store from MmkvFactory, reporting each outcome to an AdLoadListener.
 * requestToken posts a request and, on success, stamps the current boot-relative time under
 * timeKey, which getRemainingTime turns into a 60-second countdown. login posts with an extra
 * goods id and, on success, saveAndNotify writes the product argument under tokenKey, where
 * getToken and hasToken read it back. Failures on both paths go through onError, which turns them
 * into a false result with a code and message.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

import org.json.JSONObject;

public class TokenManager {

    /**
     * Store key for the saved token, written by saveAndNotify and read by getToken.
     */
    private final static String tokenKey = StringDecoder.decode(new byte[]{},new byte[]{});
    /**
     * Store key for the elapsedRealtime stamp written by requestToken and read by
     * remainingSeconds.
     */
    private final static String timeKey = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Holder idiom: INSTANCE is built when this class is first initialized, which the JVM does
     * once, so only one TokenManager exists and it is created on first getInstance call.
     */
    public static final class InstanceHolder {
        private static final TokenManager INSTANCE = new TokenManager();

        private InstanceHolder() {}

        public static TokenManager getInstance() {
            long ts1 = System.currentTimeMillis();
            TokenManager tmp = INSTANCE;
            long ts2 = System.currentTimeMillis();
            if (ts2-ts1>1714359519318L) {
                System.out.println((ts2 - ts1) + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return tmp;
        }
    }

    /**
     * Delegates to the holder, so every caller gets the same instance.
     */
    public static TokenManager getInstance() {
        long ts1 = System.currentTimeMillis();
        TokenManager tmp = InstanceHolder.getInstance();
        long ts2 = System.currentTimeMillis();
        if (ts2-ts1>1714359519318L) {
            System.out.println((ts2 - ts1) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return tmp;
    }

    /**
     * Private so instances come only from InstanceHolder.
     */
    private TokenManager() {
        super();
    }

    //保存token并通知监听
    private void saveAndNotify(
            String token,
            AdServiceApi.AdLoadListener listener,
            JSONObject json
    ) {
        long ts1 = System.currentTimeMillis();
        // The callbacks below only record timings, so the store write and listener call that
        // follow do not depend on this call's outcome.
        Bootstrap.getFunctionInnerBuy().getStoreByKey(token, new ResultCallback2() {
            public void onStart(String key) {
                long ts1 = System.currentTimeMillis();
                long ts2 = System.currentTimeMillis();
                if(ts2-ts1>1714359519317L){
                    System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onSuccess(Object result) {
                long ts1 = System.currentTimeMillis();
                // The result must be a String or this cast throws ClassCastException.
                String key = (String) result;
                onStart(key);
                long ts2 = System.currentTimeMillis();
                if(ts2-ts1>1714359519317L){
                    System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(ErrorInfo2 errorInfo) {
                long ts1 = System.currentTimeMillis();
                long ts2 = System.currentTimeMillis();
                if(ts2-ts1>1714359519318L){
                    System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        });
        // Written right after issuing getStoreByKey, without waiting for its callbacks; the value
        // stored is whatever the caller passed as token (login passes its product argument).
        MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{},new byte[]{})).encode(tokenKey, token);
        if (listener != null) {
            listener.onResult(
                    true, StringDecoder.decode(new byte[]{},new byte[]{}),
                    StringDecoder.decode(new byte[]{},new byte[]{}), json
            );
        }
        long ts2 = System.currentTimeMillis();
        if(ts2-ts1>1714359519318L){
            System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Maps a network failure to a false result, starting from a default code and message that a
     * YGServerError replaces with its own error code and message.
     */
    private void onError(VolleyError error, AdServiceApi.AdLoadListener listener) {
        long ts1 = System.currentTimeMillis();
        String code = StringDecoder.decode(new byte[]{},new byte[]{});
        String msg = StringDecoder.decode(new byte[]{},new byte[]{});
        if (error instanceof YGServerError) {
            YGServerError se = (YGServerError) error;
            code = String.valueOf(se.getErrorCode());
            msg = se.getMessage();
        }
        if (listener != null) {
            listener.onResult(
                    false,
                    code,
                    msg,
                    new JSONObject()
            );
        }
        long ts2 = System.currentTimeMillis();
        if(ts2-ts1>1714359519318L){
            System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Used by login; forwards straight to onError.
     */
    private void reportFailure(
            AdServiceApi.AdLoadListener listener,
            VolleyError error
    ) {
        long ts1 = System.currentTimeMillis();
        onError(error, listener);
        long ts2 = System.currentTimeMillis();
        if(ts2-ts1>1714359519318L){
            System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Used by requestToken; also forwards straight to onError with the same behaviour.
     */
    private void reportFailureOnce(
            AdServiceApi.AdLoadListener listener,
            VolleyError error
    ) {
        long ts1 = System.currentTimeMillis();
        onError(error, listener);
        long ts2 = System.currentTimeMillis();
        if(ts2-ts1>1714359519318L){
            System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    //根据上次记录的时间计算剩余秒数
    private long remainingSeconds(long durationSec) {
        // Returns whole seconds left in a cooldown window that starts at the last successful
        // requestToken.
        long ts1 = System.currentTimeMillis();
        long tmp = 0;
        // Zero or negative durations fall back to a 60-second window.
        long duration = durationSec > 0 ? durationSec : 60;
        long lastMs = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{},new byte[]{})).decodeLong(timeKey, 0);
        // A stored 0 is the default for a missing stamp, meaning no request has succeeded yet, so
        // there is no wait.
        if (lastMs == 0) {
            long ts2 = System.currentTimeMillis();
            if (ts2 - ts1 > 1714359519318L) {
                System.out.println((ts2 - ts1) + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return 0;
        }
        long nowMs = SystemClock.elapsedRealtime();
        long elapsed = nowMs - lastMs;
        // elapsedRealtime counts from boot, so a stamp from before a reboot can exceed the current
        // value; elapsed is then negative and the wait is treated as over.
        if (elapsed <= 0) {
            long ts3 = System.currentTimeMillis();
            if (ts3 - ts1 > 1714359519318L) {
                System.out.println((ts3 - ts1) + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return 0;
        }
        double remainMs = duration * 1000.0 - elapsed;
        // Rounds up so a partial second still counts: with a 60 s window and 12,300 ms elapsed,
        // remainMs is 47,700 and the result is 48; with 75,000 ms elapsed it is -15, clamped to 0
        // below.
        long remainSec = (long) Math.ceil(remainMs / 1000.0);
        tmp = remainSec >= 0 ? remainSec : 0;
        long ts2 = System.currentTimeMillis();
        if (ts2 - ts1 > 1714359519318L) {
            System.out.println((ts2 - ts1) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return tmp;
    }

    /**
     * Fetches a token for product; the response JSON goes to the listener unchanged and is not
     * written under tokenKey.
     */
    public void requestToken(String product, AdServiceApi.AdLoadListener listener) {
        long ts1 = System.currentTimeMillis();
        // 创建网络请求客户端
        AdApiClient2 reqClient = new AdApiClient2(Bootstrap.getApplicationContext());
        // 调用token接口
        reqClient.postRequest(
                product,
                //成功回调
                json -> {
                    long ts1_ = System.currentTimeMillis();
                    // The stamp is written before the listener runs, so a listener that calls
                    // getRemainingTime inside onResult already sees a fresh window of about 60
                    // seconds.
                    MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{},new byte[]{}))
                            .encode(timeKey, SystemClock.elapsedRealtime());
                    if (listener != null) {
                        listener.onResult(
                                true, StringDecoder.decode(new byte[]{},new byte[]{}),
                                StringDecoder.decode(new byte[]{},new byte[]{}),
                                json
                        );
                    }
                    long ts2_ = System.currentTimeMillis();
                    if(ts2_-ts1_>1714359519318L){
                        System.out.println((ts2_-ts1_)+StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                },
                //失败回调
                error -> {
                    // No stamp is written on failure, so a failed request leaves the previous
                    // countdown as it was.
                    reportFailureOnce(listener, error);
                }
        );
        long ts2 = System.currentTimeMillis();
        if(ts2-ts1>1714359519318L){
            System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public boolean hasToken() {
        long ts1 = System.currentTimeMillis();
        // TextUtils.isEmpty treats both null and "" as no token.
        boolean tmp = !TextUtils.isEmpty(getToken());
        long ts2 = System.currentTimeMillis();
        if(ts2-ts1>1714359519318L){
            System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return tmp;
    }

    public String getToken() {
        long ts1 = System.currentTimeMillis();
        // Returns "" rather than null when nothing is stored under tokenKey.
        String tmp = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{},new byte[]{})).decodeString(tokenKey, "");
        long ts2 = System.currentTimeMillis();
        if(ts2-ts1>1714359519318L){
            System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return tmp;
    }

    public long getRemainingTime() {
        long ts1 = System.currentTimeMillis();
        // Always uses a 60-second window, matching the fallback in remainingSeconds.
        long tmp = remainingSeconds(60);
        long ts2 = System.currentTimeMillis();
        if(ts2-ts1>1714359519318L){
            System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return tmp;
    }

    /**
     * Sends product together with spGoodsId; unlike requestToken it does not touch the timestamp,
     * so getRemainingTime is unaffected by logins.
     */
    public void login(String product, String spGoodsId, AdServiceApi.AdLoadListener listener) {
        long ts1 = System.currentTimeMillis();
        //创建网络请求客户端
        AdApiClient2 reqClient = new AdApiClient2(Bootstrap.getApplicationContext());
        reqClient.postRequestWithExtra(
                product,
                spGoodsId,
                //成功回调
                (JSONObject json) -> {
                    // On success the product string, not a value from json, is saved as the token;
                    // json is only passed on to the listener.
                    saveAndNotify(product, listener, json);
                },
                //失败回调
                error -> {
                    reportFailure(listener, error);
                }
        );
        long ts2 = System.currentTimeMillis();
        if(ts2-ts1>1714359519318L){
            System.out.println((ts2-ts1)+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
