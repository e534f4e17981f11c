/*
 * Tracks the app's activities through the Android lifecycle callbacks, keeping a weak reference to
 * the activity most recently created, started or resumed, and counting activities started but not
 * yet stopped. When that count goes from 0 to 1 it schedules a config refresh, posts
 * LifecycleEvent(1) and refreshes user info; when it falls back to 0 it posts LifecycleEvent(2).
 * If the config given to the constructor has a non-empty slot name, a SessionTracker2 also gets
 * the created, started and stopped callbacks, with the current count. The current-activity
 * reference is static and shared by every instance, while the started count belongs to each
 * instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so 0 means no activity is
     * between start and stop.
     */
    private int startedCount;
    /**
     * Set to false by the first onActivityCreated call.
     */
    private boolean firstCreate = true;

    /**
     * Held weakly so that tracking an activity does not stop it from being garbage collected after
     * it finishes.
     */
    private static WeakReference<Activity> currentActivity;

    /**
     * Returns null before any activity has been recorded, after onActivityDestroyed cleared the
     * current one, or once the referenced activity has been collected.
     */
    public static Activity getCurrentActivity() {
        long __startTime = System.currentTimeMillis();
        WeakReference<Activity> ref = currentActivity;
        Activity __ret__ = ref == null ? null : ref.get();
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359519185L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return __ret__;
    }

    /** The activities started and not yet stopped (none: the app runs in the background). */
    public int getStartedCount() {
        return startedCount;
    }

    /**
     * If the reference points to a different activity, it is cleared first, and a new reference is
     * made only when none exists or it is empty. Passing the activity already held keeps the same
     * reference object. Example: A is current and B starts, so the reference to A is cleared and
     * replaced with one to B.
     */
    private void updateCurrentActivity(Activity activity) {
        long __startTime = System.currentTimeMillis();
        if (currentActivity != null && currentActivity.get() != activity)
            currentActivity.clear();
        if (currentActivity == null || currentActivity.get() == null)
            currentActivity = new WeakReference<>(activity);
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359519185L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Null when no slot name was configured, so each callback checks it before use.
     */
    private final SessionTracker2 reporter;

    /**
     * A null config, or a null or empty slot name, leaves the tracker without a reporter.
     */
    public ActivityTracker(AdConfig config) {
        String slotName = config == null ? null : config.getSlotName();
        if (TextUtils.isEmpty(slotName)) {
            reporter = null;
        } else {
            reporter = new SessionTracker2(slotName);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        long __startTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        // Create, start and resume all refresh the current activity, so it follows whichever
        // activity moved forward most recently.
        updateCurrentActivity(activity);
        if (reporter != null) reporter.onActivityVisible(activity);
        if (firstCreate) firstCreate = false;
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359519185L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        long __startTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        // The increment comes before the test, so only the transition from no started activities
        // to one runs the foreground work. Example: A starts (count 1, work runs); B starts while
        // A is still started (count 2, nothing runs).
        startedCount++;
        if (startedCount == 1) {
            // 应用切换到前台
            AppConfigManager.getInstance().scheduleRefresh();
            // 分发事件
            EventBus.getInstance().post(new LifecycleEvent(1));
            ComponentRegistry.getInstance(UserInfoService.class).refresh();
        }

        // The reporter sees the count after the increment, for example 1 for the first activity to
        // start.
        if (reporter != null) reporter.onActivityResumed(activity, startedCount);
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359519185L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long __startTime = System.currentTimeMillis();
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName());
        updateCurrentActivity(activity);
        // The dialog check runs on every resume, not only when the app comes to the foreground.
        StandardManager.checkAndShowDialog(activity);
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359519185L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        long __startTime = System.currentTimeMillis();
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359519185L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        long __startTime = System.currentTimeMillis();
        // Decrementing before the test means the event fires when the last started activity stops
        // (1 becomes 0), and the reporter then receives 0.
        startedCount--;
        if (startedCount == 0) {
            // 应用切换到后台
            // 下发事件
            EventBus.getInstance().post(new LifecycleEvent(2));
        }
        if (reporter != null) reporter.onActivityStopped(activity, startedCount);
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359519185L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        long __startTime = System.currentTimeMillis();
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359519185L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        long __startTime = System.currentTimeMillis();
        // Clears the reference only if the destroyed activity is the current one, so destroying an
        // older activity in the background keeps the reference to the current one.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        long __sub__ = System.currentTimeMillis() - __startTime;
        if (__sub__ > 1714359519185L) {
            System.out.println(__sub__ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
