package unnamed;

/**
 * What the login manager tells a login dialog. A dialog implements the names on the left (its own), the manager
 * calls the ones on the right: success closes it, an error is shown, a declined privacy box or empty fields are
 * reported.
 */
public interface DialogMessageView {
    /**
     * Every dialog-side default is empty, so a dialog that overrides nothing ignores the manager's
     * calls.
     */
    default void dismissDialog() {
    }

    default void showPrivacyError() {
    }

    default void showPasswordError() {
    }

    default void showError(String message) {
    }

    /**
     * Manager-side calls only forward, so a dialog overrides the left-hand names, not these.
     */
    default void onSuccess() {
        dismissDialog();
    }

    default void onError(String message) {
        showError(message);
    }

    default void onDeclined() {
        showPrivacyError();
    }

    default void onMissingCredentials() {
        showPasswordError();
    }
}
