/*
 * Turns configuration JSON into plain holder objects: parseConfig reads raw text into a
 * ConfigPayload of three string lists, while parseBaseConfig and parseExtendedConfig fill a
 * RequestConfig or an AdInfo2 from an already parsed JSONObject. The two object parsers share
 * fillBaseConfig, which AdInfo2 can be passed to because it is a RequestConfig, so base fields are
 * always read the same way before any extended fields. parseStringList and parseTimedFlag turn
 * nested arrays and objects into lists and Callback3 values. In debug mode each public parser logs
 * its result serialized with fastjson, and every method times its own run.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {

    /**
     * Returns null only for null or empty text; malformed JSON is printed and an otherwise
     * untouched ConfigPayload is still returned, so callers must handle both outcomes.
     */
    public static ConfigPayload parseConfig(String jsonStr) {
        long methodStart = System.currentTimeMillis();
        if (TextUtils.isEmpty(jsonStr)) {
            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1714359519230L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConfigPayload payload = new ConfigPayload();
        try {
            JSONObject root = new JSONObject(jsonStr);
            // Going through parseStringList means an absent or non-array key gives an empty list
            // here, not null.
            payload.keys = parseStringList(root.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            payload.requiredKeys = parseStringList(root.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            payload.supportedKeys = parseStringList(root.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is serialized with fastjson only when debug mode is on, so release builds
        // skip this cost.
        if (Bootstrap.isDebugMode()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(payload));
        }
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1714359519230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return payload;
    }

    /**
     * Returns null for a null object, which is what fillBaseConfig stores when the nested object
     * is absent; missing keys inside fall back to false and 0.
     */
    private static Callback3 parseTimedFlag(JSONObject jsonObject) {
        long methodStart = System.currentTimeMillis();
        if (jsonObject == null) {
            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1714359519230L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Callback3 timedFlag = new Callback3();
        timedFlag.flag = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        timedFlag.timestamp = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1714359519230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return timedFlag;
    }

    /**
     * Never returns null. Empty strings are dropped, and non-string items are coerced by
     * optString, so ["a", "", 2] becomes ["a", "2"].
     */
    private static List<String> parseStringList(JSONArray jsonArray) {
        long methodStart = System.currentTimeMillis();
        List<String> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                String item = jsonArray.optString(i);
                if (!TextUtils.isEmpty(item)) {
                    list.add(item);
                }
            }
        }
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1714359519230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Always returns a new RequestConfig; a null config leaves it with the class's own field
     * defaults because fillBaseConfig returns early.
     */
    public static RequestConfig parseBaseConfig(JSONObject config) {
        long methodStart = System.currentTimeMillis();
        RequestConfig baseConfig = new RequestConfig();
        fillBaseConfig(baseConfig, config);
        if (Bootstrap.isDebugMode()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(baseConfig));
        }
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1714359519230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return baseConfig;
    }

    /**
     * Never returns null: a null object yields an AdInfo2 with only its own defaults. Otherwise
     * the base fields are filled first, then the extended fields are read from the same object.
     */
    public static AdInfo2 parseExtendedConfig(JSONObject jsonObject) {
        long methodStart = System.currentTimeMillis();
        AdInfo2 extendedConfig = new AdInfo2();
        if (jsonObject != null) {
            fillBaseConfig(extendedConfig, jsonObject);
            extendedConfig.enabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            extendedConfig.slotId = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.placement = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.imageUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.buttonText = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.clickable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            extendedConfig.closable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            // Assigned only when the key is present, so an absent key keeps the value AdInfo2
            // already holds instead of overwriting it with 0.
            if (jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                extendedConfig.expireTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
            }
            extendedConfig.checkUser = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            extendedConfig.requestJson = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.extraJson = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Like the other list fields, this is an empty list rather than null when the array is
            // absent.
            extendedConfig.levels = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
            extendedConfig.foreground = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extendedConfig.interceptor = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (Bootstrap.isDebugMode()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(extendedConfig));
        }
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1714359519230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extendedConfig;
    }

    /**
     * Mutates the given config in place and does nothing for a null object. For missing keys,
     * optString gives an empty string, defaultEnabled falls back to true, maxConcurrency to 1, and
     * the other numbers and flags to 0 or false.
     */
    private static void fillBaseConfig(RequestConfig config, JSONObject jsonObject) {
        long methodStart = System.currentTimeMillis();
        if (jsonObject == null) {
            long elapsed = System.currentTimeMillis() - methodStart;
            if (elapsed > 1714359519230L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        config.cacheKey = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.defaultEnabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        config.retryCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        config.maxConcurrency = jsonObject.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        // Reads a nested object, so a missing key or a non-object value leaves callback null.
        config.callback = parseTimedFlag(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})));
        config.retryable = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        config.path = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        config.logEnabled = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // Empty entries are filtered out by parseStringList, so tags holds only non-empty strings.
        config.tags = parseStringList(jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{})));
        config.timeoutMillis = jsonObject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long elapsed = System.currentTimeMillis() - methodStart;
        if (elapsed > 1714359519230L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
