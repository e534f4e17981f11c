package unnamed;

import org.json.JSONObject;

import java.util.Collection;

/** Filters out the events named in its list (none when the list is null). */
public class DefaultAdProvider implements AdProvider {
    private final Collection<String> blockedEvents;

    public DefaultAdProvider(Collection<String> blockedEvents) {
        this.blockedEvents = blockedEvents;
    }

    @Override
    public boolean shouldFilter(String eventName, JSONObject eventData) {
        // Matching is by exact name and eventData is not read; a null list lets every event
        // through.
        return blockedEvents != null && blockedEvents.contains(eventName);
    }
}
