package unnamed;

/**
 * What the login manager tells a real-name dialog ({@link AntiAddictionRegisterDialog}, {@link LoginByTypeDialog}):
 * the manager's names (showInfo, showError, showFormError, onVerified, onLogout, onDismiss) go to the names each
 * dialog implements.
 */
public interface LoginView extends DialogMessageView {
    default void closeDialog() {
    }

    default void showErrorMessage(String message) {
    }

    default void showPrivacyNotAccepted() {
    }

    default void showRegisterSuccess() {
    }

    default void showRegisterError() {
    }

    default void showInfoMessage(String message) {
    }

    default void onDismissRequested() {
    }

    default void showTip(String message) {
    }

    default void showToast(String message) {
    }

    default void showDefaultError() {
    }

    default void showLoginError(String message) {
    }

    default void onCancelled() {
    }

    /**
     * Both names are called, so a dialog implementing either shows the message; one implementing
     * both shows it twice.
     */
    default void showInfo(String message) {
        showInfoMessage(message);
        showTip(message);
    }

    @Override
    default void showError(String message) {
        showErrorMessage(message);
        showLoginError(message);
    }

    default void showFormError() {
        showRegisterError();
    }

    /** The real name passed the local check but the privacy box is not ticked. */
    default void onVerified() {
        showPrivacyNotAccepted();
        showPrivacyError();
    }

    /** Registered: the old session is left. */
    default void onLogout() {
        showRegisterSuccess();
    }

    default void onDismiss() {
        // closeDialog runs before onDismissRequested.
        closeDialog();
        onDismissRequested();
    }
}
