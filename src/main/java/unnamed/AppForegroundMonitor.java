/*
 * Tracks whether the app has any started activity and reacts when it goes to the background and
 * comes back. A single instance registers lifecycle callbacks on the Application. The callbacks
 * keep a started-activity counter, the stop and start timestamps and a shared ActivityStack in
 * step. The 0-to-1 and 1-to-0 transitions of the counter drive the usage timer, the component
 * lifecycle provider and a delayed routed navigation. A self-reposting progress task runs while
 * the app stays in the background under certain preference and config conditions.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class AppForegroundMonitor {
    /**
     * Taken from InstanceHolder, so both getInstance methods return the same object, created when
     * InstanceHolder is first loaded.
     */
    private static final AppForegroundMonitor instance = InstanceHolder.getInstance();
    private static final List<String> exemptActivities = new ArrayList<>();
    /**
     * Started minus stopped activities; 0 means the app is in the background.
     */
    private int activityCount;
    private long startTime = System.currentTimeMillis();
    /**
     * -1 means no pending background period to measure; it is set on the last stop and cleared
     * after the next first start or on MainActivity creation.
     */
    private long stopTime = -1;
    private int progress = 0;
    private Runnable idleTask = () -> {};
    /**
     * Runs scheduleNextTick, which posts this same task again, forming a 10-second loop until
     * onActivityStarted removes it.
     */
    private Runnable progressTask = () -> scheduleNextTick();

    public static class InstanceHolder {
        private static final AppForegroundMonitor instance = new AppForegroundMonitor();

        private InstanceHolder() {
        }

        public static AppForegroundMonitor getInstance() {
            return instance;
        }
    }

    private AppForegroundMonitor() {
    }

    public static AppForegroundMonitor getInstance() {
        return instance;
    }

    static {
        exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        exemptActivities.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * An activity is exempt if its local class name is in the static list, or if its full class
     * name contains configString66 and a static method on class configString63, called
     * reflectively with the activity, returns true; a reflection failure counts as not exempt.
     */
    private boolean isExemptActivity(Activity activity) {
        if (exemptActivities.contains(activity.getLocalClassName())) {
            return true;
        }
        if (activity.getClass().getName().contains(AppConstants.configString66)) {
            try {
                return (boolean) Class.forName(AppConstants.configString63).getMethod(StringDecoder.decode(
                        new byte[]{}, new byte[]{}), Activity.class).invoke(null, activity);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    private void scheduleNextTick() {
        // Progress keeps accumulating across background periods because nothing here resets it.
        progress += 10;
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + progress;
        MainThreadPoster.postDelayed(progressTask, 10000);
    }

    public void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                String shortClassName = activity.getLocalClassName();
                // Only activities whose local name contains one of the two markers go into
                // ActivityStack, and not the one whose name equals the activity provider's name.
                if (shortClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || shortClassName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals(ComponentManager.Companion.getInstance().getActivityProvider().getActivityName(), shortClassName)) {
                        return;
                    }
                    ActivityStack.getInstance().add(activity);
                }
                if (activity instanceof MainActivity) {
                    // onCreate precedes onStart, so clearing stopTime here keeps the following
                    // first start from being treated as a return from the background.
                    stopTime = -1;
                    if (!AppConfig.getInstance().getBooleanSetting()) {
                        ForegroundReporter.getInstance().onPrivacyAgreed();
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                ActivityStack.getInstance().remove(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Keeps ActivityStack pointing at the activity now in front.
                ActivityStack.getInstance().setCurrent(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                activityCount++;
                // Only the transition from no started activity to one counts as coming to the
                // foreground; starts while another activity is visible just raise the count.
                if (activityCount == 1) {
                    // 启动计时器
                    UsageTimer2.getInstance().start();
                    startTime = System.currentTimeMillis();
                    if (stopTime != -1) {
                        String TAG1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        String str1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + isExemptActivity(activity);
                        if (!isExemptActivity(activity)) {
                            // The cached value is in seconds; for example 30 gives 30000 ms, so a
                            // stop at time T followed by a start at T+45000 passes the check
                            // below, while a start at T+20000 does not.
                            long timeout1 = AppConfig.getInstance().getCachedInt() * 1000L;
                            // 配置值小于0时使用默认超时
                            if (timeout1 < 0) {
                                timeout1 = AppConstants.configLong01;
                            }
                            if (startTime - stopTime > timeout1) {
                                if (AppConfig.getInstance().isEnabledByDefault() && AppConfig.getInstance().getBooleanSetting()) {
                                    String TAG2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                    if (!ComponentManager.Companion.getInstance().getLifecycleProvider().isSuppressed()) {
                                        ARouter.getInstance()
                                                .build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                .withTransition(0, 0)
                                                .navigation(activity);
                                    }
                                }
                            }
                        }
                        // Cleared whether or not navigation happened, so one background period
                        // triggers at most one check.
                        stopTime = -1;
                    }
                    // Coming back cancels any background work queued by onActivityStopped.
                    MainThreadPoster.cancel(idleTask);
                    MainThreadPoster.removeCallbacks(progressTask);
                    if (!isExemptActivity(activity)) {
                        ComponentManager.Companion.getInstance().getLifecycleProvider().onForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + activity + StringDecoder.decode(new byte[]{}, new byte[]{}) + activity.getLocalClassName();
                activityCount--;
                // The last stopped activity marks the app as backgrounded; the timestamp taken
                // here is what the next first start compares against.
                if (activityCount == 0) {
                    // 停止计时
                    UsageTimer2.getInstance().stopTiming();
                    stopTime = System.currentTimeMillis();
                    SharedPrefsHelper prefs = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication());
                    boolean privacyAgreed = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    int delay = prefs.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    String TAG1 = StringDecoder.decode(new byte[]{}, new byte[]{});
                    String str1 = StringDecoder.decode(new byte[]{}, new byte[]{}) + privacyAgreed + delay;
                    if (!privacyAgreed && !AppConfig.getInstance().isComplianceAllowed() && delay > 0) {
                        // delay is in seconds, for example 5 becomes 5000 ms; the progress loop
                        // starts 10 seconds later and reposts itself until the next first start.
                        MainThreadPoster.schedule(idleTask, delay * 1000);
                        MainThreadPoster.postDelayed(progressTask, 10000);
                    }
                    // Runs on every backgrounding, unlike onForeground, which is skipped for
                    // exempt activities.
                    ComponentManager.Companion.getInstance().getLifecycleProvider().onBackground();
                }
            }
        });
    }
}
