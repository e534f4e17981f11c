/*
 * Pulls three entries out of a string map, then splits one of them, kept as serverUrl, into
 * segments that yield four more values. The constructor does all the parsing. It matches map keys
 * against decoded names and splits serverUrl on a decoded separator. For each segment it strips a
 * known prefix with stripPrefix, then optionally removes leading and trailing markers with
 * trimValue. The getters only read the fields, and any value not found stays null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class ParsedConfig {

    private String deviceId;
    private String serverUrl;
    private String channel;
    private String token;
    private String sessionKey;
    private String appId;
    private String userId;

    /**
     * A null map leaves every field null; decode controls whether trimValue strips markers from
     * the values taken from serverUrl.
     */
    public ParsedConfig(Map<String, String> keyValuePairs, boolean decode) {
        if (keyValuePairs == null) {
            return;
        }

        // Keys that match none of the three names are ignored; since map keys are unique, each
        // field is assigned at most once here.
        for (String key : keyValuePairs.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                deviceId = keyValuePairs.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                serverUrl = keyValuePairs.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                channel = keyValuePairs.get(key);
            }
        }

        // token, sessionKey, appId and userId come only from serverUrl, so without it they remain
        // null.
        if (serverUrl == null) {
            return;
        }

        // 解析转换得到属性
        String[] split = serverUrl.split(StringDecoder.decode(new byte[]{11}, new byte[]{}));
        // String.split reads the decoded separator as a regular expression and drops trailing
        // empty segments. Each segment sets at most one field, chosen by the first prefix it
        // starts with. A later segment with the same prefix overwrites the earlier value, and
        // unmatched segments are skipped.
        for (String s : split) {
            if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                token = trimValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), decode);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                sessionKey = trimValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), decode);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                appId = trimValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), decode);
            } else if (s.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                userId = trimValue(stripPrefix(StringDecoder.decode(new byte[]{}, new byte[]{}), s), decode);
            }
        }
    }

    /**
     * Returns source without its first prefix.length() characters; callers check startsWith first,
     * so exactly the prefix is removed.
     */
    private String stripPrefix(String prefix, String source) {
        long startTime = System.currentTimeMillis();
        String result = source.substring(prefix.length(), source.length());
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds are printed only above this fixed threshold; the same wrapper
        // surrounds the helpers, getters and toString and never changes their result.
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns str unchanged when decode is false or str is null or empty.
     */
    private String trimValue(String str, boolean decode) {
        long startTime = System.currentTimeMillis();
        if (decode && !TextUtils.isEmpty(str)) {
            if (str.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // replaceFirst reads its first argument as a regular expression and removes only
                // the first match.
                str = str.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
            if (str.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // Exactly one trailing character is dropped when the value ends with the tested
                // marker.
                str = str.substring(0, str.length() - 1);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public String getToken() {
        long startTime = System.currentTimeMillis();
        String value = token;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getDeviceId() {
        long startTime = System.currentTimeMillis();
        String value = deviceId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getSessionKey() {
        long startTime = System.currentTimeMillis();
        String value = sessionKey;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getChannel() {
        long startTime = System.currentTimeMillis();
        String value = channel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getServerUrl() {
        long startTime = System.currentTimeMillis();
        String value = serverUrl;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getAppId() {
        long startTime = System.currentTimeMillis();
        String value = appId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getUserId() {
        long startTime = System.currentTimeMillis();
        String value = userId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Includes appId, deviceId, channel and serverUrl but not the other three parsed values; a
        // field that is still null prints as null.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + appId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + serverUrl
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
