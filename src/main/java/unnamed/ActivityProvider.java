package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/** The activity in front (ads show over it) and its content view (where banner and express ads are put). */
public class ActivityProvider {
    public static Activity getActivity() {
        return ActivityTracker.getCurrentActivity();
    }

    /** The front activity's content view, or null without one. */
    public static ViewGroup getContainer() {
        Activity activity = getActivity();
        // Null when no activity is tracked as current.
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * The same view as getContainer, null in the same cases.
     */
    public static ViewGroup getAdContainer() {
        return getContainer();
    }
}
