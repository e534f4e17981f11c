/*
 * Turns ad statistics calls into named events for the local stats store. Each public method passes
 * a fixed event name and alternating key/value pairs to record. record builds one JSONObject from
 * them and hands it to recordEvent, which drops the event when AppHelper has no application.
 * Values that are not numbers, booleans or text are serialized with fastjson and parsed back, so
 * beans arrive as nested JSON objects.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The ad layer's statistics: each call turns its record (an ad-core bean) into JSON and hands it to the local stats
 * store (EventTracker: stored, then uploaded in batches).
 */
public final class EventReporter3 {
    public static final String defaultKey = "ad_stat";

    private EventReporter3() {
    }

    /** A fresh id for one request or load. */
    public static String getSdkString() {
        // A random UUID with its dashes removed, which leaves 32 hexadecimal characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Without an application context there is no EventTracker to write to, so the event is dropped
     * without any log.
     */
    public static void recordEvent(String eventName, JSONObject data) {
        Context context = AppHelper.getApplication();
        if (context != null) {
            EventTracker.getInstance(context).track(eventName, data);
        }
    }

    private static void record(String eventName, Object... pairs) {
        JSONObject data = new JSONObject();
        try {
            // Reads the pairs two at a time; a key left without a value is ignored. For example,
            // three arguments give one entry.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                Object value = pairs[i + 1];
                // Numbers, booleans and text are stored as they are. A null value leaves its key
                // out, since org.json's put with null removes the name.
                if (value != null && !(value instanceof Number) && !(value instanceof Boolean)
                        && !(value instanceof CharSequence)) {
                    // The bean is serialized and re-parsed so that it nests as an object; a value
                    // that serializes to a JSON array or primitive throws JSONException at this
                    // point.
                    value = new JSONObject(JSON.toJSONString(value));
                }
                data.put((String) pairs[i], value);
            }
        } catch (JSONException | RuntimeException e) {
            // A failure ends the loop early; pairs already put stay in data, and the partial
            // object is still recorded below.
            AppLog.logException(defaultKey, e);
        }
        // Runs whether or not conversion failed, so every call produces exactly one tracked event
        // when a context exists.
        recordEvent(eventName, data);
    }

    public static void report(Object record) {
        record("ad_record", "record", record);
    }

    public static void reportBean(Object bean) {
        record("ad_bean", "bean", bean);
    }

    public static void reportDetailedEvent2(Object record) {
        record("ad_detail", "record", record);
    }

    public static void reportDeviceInfo(Object record) {
        record("ad_device", "record", record);
    }

    public static void trackTiming(Object record) {
        record("ad_timing", "record", record);
    }

    public static void applyLimitConfig(Object session, Object positionConfig) {
        record("ad_limit", "session", session, "config", positionConfig);
    }

    /**
     * code is autoboxed to Integer and stored as a JSON number, while source is stored as a
     * string.
     */
    public static void reportErrorEvent(Object record, Object flags, int code, String source) {
        record("ad_error", "record", record, "flags", flags, "code", code, "source", source);
    }

    public static void reportEvent(Object stat, int code, String message) {
        record("ad_event", "stat", stat, "code", code, "message", message);
    }

    public static void reportFilterReason(Object stat, int reason) {
        record("ad_filter", "stat", stat, "reason", reason);
    }

    public static void reportResult(Object record, Object data, int code, String message) {
        record("ad_result", "record", record, "data", data, "code", code, "message", message);
    }

    public static void reportSession(Object record, long start, long end, long cost) {
        record("ad_session", "record", record, "start", start, "end", end, "cost", cost);
    }

    public static void sendCodedEvent(Object data, int code) {
        record("ad_code", "data", data, "code", code);
    }

    public static void sendEvent(Object statistics, boolean win, Object price) {
        record("ad_bid", "stat", statistics, "win", win, "price", price);
    }

    public static void sendIntStringEvent(int code, String message) {
        record("ad_message", "code", code, "message", message);
    }

    public static void sendStringPairEvent(Object positionId, Object key) {
        record("ad_pair", "position", positionId, "key", key);
    }
}
