package unnamed;

import org.json.JSONObject;

/** Takes events for the local stats store and flushes them to the backend. */
public interface EventSink {
    void track(String eventName, JSONObject params);

    /**
     * Sends what track has stored so far to the backend.
     */
    void flush();
}
