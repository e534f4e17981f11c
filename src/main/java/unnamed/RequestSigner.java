/*
 * Signs a request JSON in place. signRequest gets a cached token and an HMAC signature, and it
 * writes both under decoded field names only when both are non-empty. The signature comes from
 * readSecret's app key, a payload that buildPayload joins from three parameters with decoded
 * separators, and hmacHex using a decoded algorithm and charset. The token is read once from
 * AppComponent, encoded by TimedTextConverter and held in a volatile field. Most failures are only
 * printed, so a request can leave unsigned.
 */
package unnamed;

import android.text.TextUtils;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于业务接口的请求签名：向参数中写入 token 与签名字段。
 */
public class RequestSigner {

    /** 客户端 token 字段名 */
    private static final String tokenKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    /** 签名字段名 */
    private static final String signKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    /** MAC 算法 */
    private static final String algorithm = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    /**
     * Used for both the key bytes and the message bytes, so the signature depends on this
     * encoding.
     */
    private static final String charset = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    /** 缓存 token */
    private static volatile String cachedToken;

    /**
     * 执行 MAC 计算
     *
     * @param key     密钥
     * @param message 待签名字符串
     * @return 大写 16 进制签名
     */
    private static String hmacHex(String key, String message) throws Exception {
        // Uses the key bytes and algorithm name to build a SecretKeySpec. An unsupported algorithm
        // or charset, or a rejected key, throws out of this method to computeSignature.
        long start_hmacHex = System.currentTimeMillis();
        SecretKeySpec secret = new SecretKeySpec(key.getBytes( charset), algorithm);
        Mac mac = Mac.getInstance(algorithm);
        mac.init(secret);
        byte[] raw = mac.doFinal(message.getBytes(charset));
        StringBuilder sb = new StringBuilder();
        // For example, byte 0x0A becomes 0x10A, which gives "10a" and then "0a". Byte -1 becomes
        // 0x1FF, which gives "1ff" and then "ff". The 0x100 bit keeps leading zeros.
        for (byte b : raw) {
            // 每个字节追加两位十六进制
            sb.append(Integer.toHexString(b & 0xFF | 0x100).substring(1, 3));
        }
        // Gives twice as many characters as MAC bytes, for example "0a" becomes "0A".
        String sign = sb.toString().toUpperCase();
        long end_hmacHex = System.currentTimeMillis();
        long cost_hmacHex = end_hmacHex - start_hmacHex;
        if (cost_hmacHex > 1714359519559L) {
            System.out.println(cost_hmacHex + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sign;
    }

    /**
     * 构造待签字符串
     *
     * @param params 接口参数
     * @return 业务拼接串
     */
    private static String buildPayload(JSONObject params) {
        long start_buildPayload = System.currentTimeMillis();
        // optString gives "" for a missing key. If the first key is empty and the second exists,
        // its value is decoded by decodeText. If decoding throws, mainValue keeps the raw string
        // read just before.
        String mainValue = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        if (TextUtils.isEmpty(mainValue)){
            if (params.has(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                mainValue = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                try {
                    mainValue = TimedTextConverter.decodeText(mainValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        String textValue = params.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
        // optLong yields 0 for a missing or non-numeric value, so the payload then holds "0".
        String longValue = params.optLong(StringDecoder.decode(new byte[]{},new byte[]{})) + "";
        // Order is separator, text, separator, main, separator, long value. Any change to this
        // order or to the separators changes every signature.
        String payload = StringDecoder.decode(new byte[]{},new byte[]{}) + textValue +
                StringDecoder.decode(new byte[]{},new byte[]{}) + mainValue
                + StringDecoder.decode(new byte[]{},new byte[]{}) + longValue;
        long end_buildPayload = System.currentTimeMillis();
        long cost_buildPayload = end_buildPayload - start_buildPayload;
        if (cost_buildPayload > 1714359519559L) {
            System.out.println(cost_buildPayload + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return payload;
    }

    /**
     * 读取密钥 (请避免 log)
     *
     * @return secret 原始值
     */
    private static String readSecret() {
        // The key is read from AppComponent on every signature, with no caching.
        long start_readSecret = System.currentTimeMillis();
        String k = ComponentRegistry.getInstance(AppComponent.class).getAppKey();
        long end_readSecret = System.currentTimeMillis();
        long cost_readSecret = end_readSecret - start_readSecret;
        if (cost_readSecret > 1714359519559L) {
            System.out.println(cost_readSecret + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return k;
    }

    /**
     * 获取缓存的 token，如未缓存则读取并编码
     *
     * @return token
     */
    private static String getCachedToken() {
        long start_getCachedToken = System.currentTimeMillis();
        // The volatile read lets threads skip the lock once a token is cached. An empty stored
        // token or a failed encode leaves the field null, so the next call reads again.
        if (cachedToken == null) {
            synchronized (RequestSigner.class) {
                try {
                    String token = readStoredToken();
                    try {
                        cachedToken = TextUtils.isEmpty(token) ? null : TimedTextConverter.encodeText(token);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Throwable e) {
                    // Anything thrown by readStoredToken is rethrown after timing, and signRequest
                    // does not catch it.
                    long end_getCachedToken = System.currentTimeMillis();
                    long cost_getCachedToken = end_getCachedToken - start_getCachedToken;
                    if (cost_getCachedToken > 1714359519559L) {
                        System.out.println(cost_getCachedToken + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        // Copies the volatile field once so the value timed and returned is the same.
        String token = cachedToken;
        long end_getCachedToken = System.currentTimeMillis();
        long cost_getCachedToken = end_getCachedToken - start_getCachedToken;
        if (cost_getCachedToken > 1714359519559L) {
            System.out.println(cost_getCachedToken + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return token;
    }

    /**
     * 读取 token
     *
     * @return token 原始值
     */
    private static String readStoredToken() {
        long start_readStoredToken = System.currentTimeMillis();
        // Raw token from AppComponent; getCachedToken encodes it before caching.
        String token = ComponentRegistry.getInstance(AppComponent.class).getDefaultToken();
        long end_readStoredToken = System.currentTimeMillis();
        long cost_readStoredToken = end_readStoredToken - start_readStoredToken;
        if (cost_readStoredToken > 1714359519559L) {
            System.out.println(cost_readStoredToken + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return token;
    }

    /**
     * 对请求签名，写入 token 与签名字段
     *
     * @param params 接口参数 JSON
     */
    public static void signRequest(JSONObject params) {
        long start_signRequest = System.currentTimeMillis();
        // Both values are fetched even when the token turns out empty.
        String token = getCachedToken();
        String sign = computeSignature(params);
        // If either value is empty, params is left unchanged. If the second put throws, the token
        // may be written without the signature.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(sign)) {
            try {
                params.put(tokenKey, token);
                params.put(signKey, sign);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long end_signRequest = System.currentTimeMillis();
        long cost_signRequest = end_signRequest - start_signRequest;
        if (cost_signRequest > 1714359519559L) {
            System.out.println(cost_signRequest + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * 计算签名
     *
     * @param params 接口参数 JSON
     * @return 签名，失败时为 null
     */
    private static String computeSignature(JSONObject params) {
        long start_computeSignature = System.currentTimeMillis();
        // An empty key returns null at once, skipping the payload and MAC work.
        String secret = readSecret();
        if (TextUtils.isEmpty(secret)) {
            long end_computeSignature = System.currentTimeMillis();
            long cost_computeSignature = end_computeSignature - start_computeSignature;
            if (cost_computeSignature > 1714359519559L) {
                System.out.println(cost_computeSignature + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }
        String raw = buildPayload(params);
        String sign = null;
        // Any failure in hmacHex is printed and leaves the signature null, so signRequest writes
        // neither field.
        try {
            sign = hmacHex(secret, raw);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end_computeSignature = System.currentTimeMillis();
        long cost_computeSignature = end_computeSignature - start_computeSignature;
        if (cost_computeSignature > 1714359519559L) {
            System.out.println(cost_computeSignature + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sign;
    }

}
