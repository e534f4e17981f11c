package unnamed;

import org.json.JSONObject;

/** Sends a batch of stored stats to the backend. */
public interface EventSink2 {
    /**
     * The body carries one batch of stored events per request.
     */
    void sendRequest(JSONObject body);
}
