package unnamed;

import android.app.Activity;

/** The anti-addiction SDK's state as the rest of the app sees it ({@link AppStateManager}). */
public interface AppManager {
    SessionStore getSessionStore();

    void setLoginEnabled(boolean loginEnabled);

    boolean isLoginViaCallback();

    String getUserId();

    ExitTask getExitTask();

    void addStoreListener(StoreListener storeListener);

    Activity getCurrentActivity();

    String getUserToken();

    void setFirstLaunch(boolean firstLaunch);

    /**
     * The StartCallback is handed over with the request. The boolean result is left to the
     * implementation.
     */
    boolean requestLogin(StartCallback startCallback);

    boolean isFirstLaunch();

    boolean isLoginEnabled();

    void setRestricted(boolean restricted);

    String getUserName();

    void setExitTask(ExitTask exitTask);

    void setLoginViaCallback(boolean loginViaCallback);

    void applyPrivacy(boolean enabled);

    int getLoginState();

    boolean isLoggedIn();

    /**
     * Read from PrivacySwitch rather than this manager's own state, unless an implementation
     * overrides it.
     */
    default boolean isPrivacyAccepted() {
        return PrivacySwitch.isEnabled();
    }
}
