package unnamed;

/** A login shown by the host app: told when it shows, closes, is cancelled, fails, or ends with a result. */
public interface LoginCallback2 extends DialogMessageView {
    void onShow();

    void onClose();

    void onCancel();

    void onError();

    void onResult(String result);

    @Override
    default void onSuccess() {
        // A plain success carries no result text and arrives as onResult("").
        onResult("");
    }

    @Override
    default void onError(String message) {
        // The message is dropped, since onError() takes none.
        onError();
    }
}
