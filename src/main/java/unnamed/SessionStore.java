package unnamed;

/**
 * The anti-addiction session ({@link AccountLoginManager}): the login dialogs, the token re-login and logout.
 * {@link AppStateManager} calls it by the names of the defaults.
 */
public interface SessionStore {
    void setListener(StartCallback listener);

    void startLoginFlow(StartCallback callback);

    void beginLogin(boolean action, boolean notify, StartCallback callback);

    boolean isAllDialogsShowing();

    void showProgress(StoreListener listener);

    void login(DialogMessageView bridge, String account, String token);

    void notifyLoginStateChanged();

    void onTouristMode2();

    void onCancel2();

    default boolean isBusy() {
        return isAllDialogsShowing();
    }

    /** Logs out (after the confirm dialog) and tells the listener. */
    default void addStoreListener(StoreListener listener) {
        showProgress(listener);
    }

    /** No session yet: shows the login dialog. */
    default void beginLogin(StartCallback callback) {
        setListener(callback);
    }

    /** A stored session: logs in again with its token. */
    default void resumeSession(StartCallback callback) {
        startLoginFlow(callback);
    }

    default void loginWithCallback(LoginCallback2 callback, String account, String token) {
        login(callback, account, token);
    }
}
