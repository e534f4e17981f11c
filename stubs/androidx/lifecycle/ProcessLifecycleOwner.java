/*
 * Counts an Application's started and resumed activities to give the process one lifecycle:
 * ON_START and ON_RESUME when the first activity starts or resumes, ON_PAUSE 700 ms after the last
 * one pauses unless another resumes first, and ON_STOP once none are started after the pause is
 * sent. Unlike the library, get() attaches to the current Application found by reflection, and a
 * new Application gets a fresh registry, so observers of the old one hear nothing more.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner (Google's repository only): the whole
 * app's lifecycle, counted from its activities' callbacks; ON_PAUSE/ON_STOP follow 700 ms after the last activity
 * leaves, as in the real one.
 */
public class ProcessLifecycleOwner implements LifecycleOwner {
    static final long TIMEOUT_MS = 700;
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private LifecycleRegistry registry = new LifecycleRegistry(this);
    private Application attachedApp;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int startedCounter;
    private int resumedCounter;
    private boolean pauseSent = true;
    private boolean stopSent = true;

    private final Runnable delayedPauseRunnable = () -> {
        if (resumedCounter == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (startedCounter == 0 && pauseSent) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopSent = true;
        }
    };

    public static LifecycleOwner get() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            app = null;
        }
        INSTANCE.attach(app);
        return INSTANCE;
    }

    /** Starts counting the app's activities (ProcessLifecycleInitializer calls this at app start). */
    synchronized void attach(Application app) {
        if (app == null || app == attachedApp) {
            return;
        }
        if (attachedApp != null) {
            // a new Application in this process (a test runner's next test): start counting afresh
            registry = new LifecycleRegistry(this);
            startedCounter = 0;
            resumedCounter = 0;
            pauseSent = true;
            stopSent = true;
            handler.removeCallbacks(delayedPauseRunnable);
        }
        attachedApp = app;
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCounter++;
                if (startedCounter == 1 && stopSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                    stopSent = false;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedCounter++;
                if (resumedCounter == 1) {
                    if (pauseSent) {
                        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                        pauseSent = false;
                    } else {
                        handler.removeCallbacks(delayedPauseRunnable);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedCounter == 0) {
                    return;
                }
                resumedCounter--;
                if (resumedCounter == 0) {
                    handler.postDelayed(delayedPauseRunnable, TIMEOUT_MS);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedCounter == 0) {
                    return;
                }
                startedCounter--;
                if (startedCounter == 0 && pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    stopSent = true;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
