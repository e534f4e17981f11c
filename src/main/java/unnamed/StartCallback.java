/*
 * Every method has an empty default, so an implementer overrides only what it needs, and four of
 * them forward to the basic callbacks.
 */
package unnamed;

import com.talratra.guang.pack.bean.GameAccountLoginResponse;

/** The caller of a login: told of its start, success, error, cancel, logout and retry. */
public interface StartCallback {
    default void onStart() {
    }

    default void onFinish() {
    }

    default void onSuccess(GameAccountLoginResponse loginResponse) {
    }

    default void onError(String msg) {
    }

    default void onCancel() {
    }

    default void onRetry() {
    }

    /**
     * Calls onSuccess before onFinish, so an implementation sees the response before it learns the
     * login is over.
     */
    default void onLoginSuccess(GameAccountLoginResponse loginResponse) {
        onSuccess(loginResponse);
        onFinish();
    }

    default void onResult(String message) {
        onError(message);
    }

    default void onLogout() {
    }

    default void onLoginRequested() {
        onStart();
    }

    default void onLoginStateChanged() {
        onRetry();
    }
}
