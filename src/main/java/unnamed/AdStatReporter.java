package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports what the ad cache does with a loaded ad (cached, discarded) and each load start, as stat events. */
public class AdStatReporter {
    private static final AdStatReporter INSTANCE = new AdStatReporter();

    public static AdStatReporter getInstance() {
        return INSTANCE;
    }

    /** An ad went into (or out of) the cache under cacheKey; type is the cache operation. */
    public static void reportCacheState(SessionRecord stat, String cacheKey, int type, String positionId) {
        // Joins with a bar: key "a" and position "p" give "a|p". A null part prints as "null".
        EventReporter3.reportEvent(stat, type, cacheKey + "|" + positionId);
    }

    /** A cached ad was dropped for the given reason. */
    public static void reportDiscard(SessionRecord stat, int reason) {
        EventReporter3.reportFilterReason(stat, reason);
    }

    public void reportLoad(boolean fromCache, String positionId, Object sourceType, String sessionId, String sourceName,
                           Object codeId, Object styleId, String requestId, boolean success, long time) {
        JSONObject data = new JSONObject();
        try {
            // Boxed ids go through String.valueOf, so a null becomes the text "null" and the key
            // stays. A null positionId, sessionId, sourceName or requestId removes its key
            // instead.
            data.put("cache", fromCache).put("position", positionId).put("sourceType", String.valueOf(sourceType))
                    .put("session", sessionId).put("source", sourceName).put("code", String.valueOf(codeId))
                    .put("style", String.valueOf(styleId)).put("request", requestId).put("success", success)
                    .put("time", time);
        } catch (JSONException ignored) {
        }
        EventReporter3.recordEvent(EventReporter3.defaultKey, data);
    }
}
