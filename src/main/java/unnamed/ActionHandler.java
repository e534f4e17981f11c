package unnamed;

import com.talratra.guang.pack.dialog.BaseAntiDialog;

/** The play-time guards' view of the login manager: the dialogs a guard shows when time is up. */
public interface ActionHandler {
    /**
     * Implementers supply the show methods; the default dismiss, refresh and reload map each
     * guard's case onto one of them.
     */
    BaseAntiDialog getRealNameDialog();

    void showLoadingDialog();

    void showWaitDialog();

    void showAlertDialog();

    void showTipDialog();

    /** Quiet hours: the "come back tomorrow" dialog. */
    default void dismiss() {
        showWaitDialog();
    }

    /** The long limit is used up. */
    default void refresh() {
        showAlertDialog();
    }

    /** The tourist's time is up. */
    default void reload() {
        showTipDialog();
    }
}
