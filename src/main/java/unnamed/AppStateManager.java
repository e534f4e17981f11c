/*
 * Holds app-wide login, session and activity state in one lazily created instance that callers
 * reach through getInstance. Login status is read from AuthConfig and mapped to a state number,
 * which gates the user id, token and name getters. requestLogin either resumes an existing login
 * or starts a login through a SessionStore that is built the first time it is needed. init applies
 * the privacy choice, adds a process lifecycle observer and registers activity callbacks that keep
 * the current activity up to date, so it belongs to application startup and must run before
 * getCurrentActivity returns anything. Plain flags and the exit task sit in fields with simple
 * setters and getters.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.pack.AntiHelper;

// Every method measures its own run time and prints it once it passes a fixed threshold.
public class AppStateManager implements AppManager, AppInitializer {
    private static final String EMPTY = "";

    /**
     * Declared volatile so the double-checked lock in getInstance publishes a fully built object;
     * it stays null until the first getInstance call.
     */
    private static volatile AppManager instance;

    /**
     * Null until addStoreListener or requestLogin first builds an AccountLoginManager, so
     * getSessionStore and accessSessionStore return null before either has run.
     */
    private SessionStore sessionStore;

    /**
     * Set by the activity callbacks from init on create, start and resume, and never cleared, so
     * after an activity is destroyed this still points at it until another activity comes forward;
     * null before init or before any activity event.
     */
    private Activity currentActivity;

    /**
     * Current exit action; getInstance fills it with defaultExitTask, and setExitTask may replace
     * it with anything, null included, since no check is made.
     */
    private ExitTask exitTask;

    /**
     * Built as a field initializer, so it already exists when getInstance passes it to setExitTask
     * right after construction.
     */
    private final ExitTask defaultExitTask = () -> {
        long currentTimeMillis = System.currentTimeMillis();
        // The warning is logged first so it is written before AppUtils.exitApp closes the app.
        AppLogger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        AppUtils.exitApp();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518860L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * Starts true and changes only through setFirstLaunch; nothing here stores it, so it is true
     * again whenever this object is created anew.
     */
    private boolean firstLaunch = true;

    /**
     * Starts true and is only stored and returned; requestLogin does not read it, so callers that
     * care must check isLoginEnabled themselves.
     */
    private boolean loginEnabled = true;

    /**
     * When true, requestLogin goes through loginWithCallback and waits for onResult instead of
     * calling beginLogin at once.
     */
    private boolean loginViaCallback = false;

    /**
     * Only written by setRestricted and read by isRestricted; nothing else here looks at it.
     */
    private boolean restricted = false;

    /**
     * Private, so the only instance is the one getInstance creates.
     */
    private AppStateManager() {
    }

    /**
     * Static accessor the anonymous login callback uses to reach the field; it reads the field
     * when the callback fires, not when the callback was made.
     */
    public static SessionStore accessSessionStore(AppStateManager appStateManager) {
        long currentTimeMillis = System.currentTimeMillis();
        SessionStore sessionStore = appStateManager.sessionStore;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518860L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionStore;
    }

    /**
     * True only for state 2 from getLoginState; a guest session, state 1, counts as not logged in,
     * which is why the user getters return null for guests.
     */
    public boolean isLoggedIn() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = getLoginState() == 2;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518860L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both saw null from each building one. The exit task
     * is set before the object is written to instance, so no caller sees it without one.
     */
    public static AppManager getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AppStateManager.class) {
                try {
                    if (instance == null) {
                        AppStateManager appStateManager = new AppStateManager();
                        appStateManager.setExitTask(appStateManager.defaultExitTask);
                        instance = appStateManager;
                    }
                } catch (Throwable e) {
                    // Any throwable from construction is rethrown after timing, leaving instance
                    // null so the next call tries again.
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 > 1714359518859L) {
                        System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    throw e;
                }
            }
        }
        AppManager appManager = instance;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appManager;
    }

    /**
     * Static setter used by the activity callbacks; it hands back the activity it was given
     * unchanged.
     */
    public static Activity updateCurrentActivity(AppStateManager appStateManager, Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        appStateManager.currentActivity = activity;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518860L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

    @Override
    public SessionStore getSessionStore() {
        long currentTimeMillis = System.currentTimeMillis();
        SessionStore sessionStore = this.sessionStore;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518860L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sessionStore;
    }

    @Override
    public void setLoginEnabled(boolean loginEnabled) {
        long currentTimeMillis = System.currentTimeMillis();
        this.loginEnabled = loginEnabled;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isLoginViaCallback() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = this.loginViaCallback;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return z;
    }

    @Override
    public String getUserId() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggedIn()) {
            String userId = AuthConfig.getInstance().getUserId();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359518860L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return userId;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359518860L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ExitTask getExitTask() {
        long currentTimeMillis = System.currentTimeMillis();
        ExitTask exitTask = this.exitTask;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return exitTask;
    }

    @Override
    public void addStoreListener(StoreListener storeListener) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.sessionStore == null) {
            this.sessionStore = new AccountLoginManager();
        }
        this.sessionStore.addStoreListener(storeListener);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Activity getCurrentActivity() {
        long currentTimeMillis = System.currentTimeMillis();
        Activity activity = this.currentActivity;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return activity;
    }

    @Override
    public String getUserToken() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggedIn()) {
            String userToken = AuthConfig.getInstance().getUserToken();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359518860L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return userToken;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359518860L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setFirstLaunch(boolean firstLaunch) {
        long currentTimeMillis = System.currentTimeMillis();
        this.firstLaunch = firstLaunch;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void init(Application application) {
        long currentTimeMillis = System.currentTimeMillis();
        applyPrivacy(Bootstrap.isPrivacyAccepted());
        // ProcessLifecycleOwner reports app-wide foreground and background changes rather than
        // those of a single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(AntiHelper.getInstance());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Created, started and resumed all record the activity, so the field follows
                // whichever activity last came forward.
                AppStateManager.updateCurrentActivity(AppStateManager.this, activity);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1714359518859L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroyed, paused, save-state and stopped events leave currentActivity as it is.
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1714359518859L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1714359518859L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppStateManager.updateCurrentActivity(AppStateManager.this, activity);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1714359518859L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1714359518859L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                long currentTimeMillis2 = System.currentTimeMillis();
                AppStateManager.updateCurrentActivity(AppStateManager.this, activity);
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1714359518859L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1714359518859L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean requestLogin(StartCallback startCallback) {
        long currentTimeMillis = System.currentTimeMillis();
        // Built here as well, so the busy check below never meets a null store.
        if (this.sessionStore == null) {
            this.sessionStore = new AccountLoginManager();
        }
        // A login already under way turns this call into a no-op that returns false without using
        // startCallback.
        if (this.sessionStore.isBusy()) {
            AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359518859L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (!AuthConfig.getInstance().isLoggedIn()) {
            // Read through getInstance, which yields this same object because the private
            // constructor is only called there.
            if (getInstance().isLoginViaCallback()) {
                // The device id from DeviceInfo is passed as both trailing arguments.
                this.sessionStore.loginWithCallback(new LoginCallback2() {
                    @Override
                    public void onShow() {
                        // onShow, onClose, onCancel and onError do nothing but measure their own
                        // run time, so startCallback is never told about a shown, closed,
                        // cancelled or failed callback login.
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1714359518859L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onClose() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1714359518859L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onCancel() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1714359518859L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onError() {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1714359518859L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResult(String str) {
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // Only a result equal to the decoded string goes on to beginLogin with the
                        // caller's startCallback; any other result ends the flow without further
                        // calls.
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(str)) {
                            AppStateManager.accessSessionStore(AppStateManager.this).beginLogin(startCallback);
                        }
                        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                        if (currentTimeMillis3 > 1714359518859L) {
                            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }, DeviceInfo.getDeviceId(Utils.getApp()), DeviceInfo.getDeviceId(Utils.getApp()));
            } else {
                // Without the callback flag, login starts at once with the caller's startCallback.
                this.sessionStore.beginLogin(startCallback);
            }
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1714359518859L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // False even though a login was started; the outcome is left to the store that
            // received startCallback.
            return false;
        }
        // Already logged in: the store resumes the session with startCallback, and the method
        // reports true.
        this.sessionStore.resumeSession(startCallback);
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1714359518859L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isFirstLaunch() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean firstLaunch = this.firstLaunch;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstLaunch;
    }

    @Override
    public boolean isLoginEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean loginEnabled = this.loginEnabled;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loginEnabled;
    }

    @Override
    public void setRestricted(boolean restricted) {
        long currentTimeMillis = System.currentTimeMillis();
        this.restricted = restricted;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getUserName() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isLoggedIn()) {
            String userName = AuthConfig.getInstance().getUserName();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359518860L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return userName;
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1714359518860L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    public boolean isRestricted() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean restricted = this.restricted;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return restricted;
    }

    @Override
    public void setExitTask(ExitTask exitTask) {
        long currentTimeMillis = System.currentTimeMillis();
        this.exitTask = exitTask;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLoginViaCallback(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        this.loginViaCallback = z;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518859L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void applyPrivacy(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        PrivacySwitch.setEnabled(z);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359518860L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getLoginState() {
        long currentTimeMillis = System.currentTimeMillis();
        if (AuthConfig.getInstance().isLoggedIn()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1714359518859L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 2;
        }
        if (AuthConfig.getInstance().isGuestLogin()) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1714359518859L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 1;
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1714359518859L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
