package unnamed;

import org.json.JSONObject;

/** Decides which stats events are kept out of the local stats store. */
public interface AdProvider {
    /**
     * true keeps the event out of the local stats store.
     */
    boolean shouldFilter(String eventName, JSONObject eventData);
}
