package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The app's ad manager the SDK reports to ({@link AdManagerHolder}; default {@link TimingReporter}).
 */
public interface AdManager2 {

    void report(Context context, String content, JSONObject extend);

    /** The same report under the name the event trackers use. */
    default void trackEvent(Context context, String content, JSONObject extend) {
        // This default only forwards, so overriding report also changes trackEvent.
        report(context, content, extend);
    }
}
