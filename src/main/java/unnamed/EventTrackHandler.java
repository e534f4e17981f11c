package unnamed;

import android.content.Context;

import org.json.JSONObject;

/** Receives the SDK's tracked events (the class given to AdConfig.Builder.eventTrackerClass). */
public interface EventTrackHandler {
    /**
     * Gets each tracked event with its name, parameters and a context.
     */
    void track(Context ctx, String name, JSONObject params);
}
