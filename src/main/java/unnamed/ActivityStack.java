/*
 * Singleton that keeps weak references to added activities in order, plus one to the activity last
 * set current, with the list methods synchronized on the instance. getTopActivity prefers the
 * current activity and otherwise scans from the newest entry whose activity still exists.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The app's open activities, oldest first, and the one last resumed. */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private WeakReference<Activity> current;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        // Also prunes entries whose activity was collected, and removes every entry of an activity
        // that was added twice.
        for (Iterator<WeakReference<Activity>> it = activities.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a == activity) {
                it.remove();
            }
        }
        // Current is cleared too: after add A, add B, setCurrent(A), remove(A), getTopActivity
        // returns B.
        if (current != null && current.get() == activity) {
            current = null;
        }
    }

    public synchronized void setCurrent(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /** The activity last resumed, else the newest one still open. */
    public synchronized Activity getTopActivity() {
        Activity top = current == null ? null : current.get();
        for (int i = activities.size() - 1; top == null && i >= 0; i--) {
            top = activities.get(i).get();
        }
        return top;
    }
}
