package unnamed;

/** The end of a WeChat payment: paid, or an error code (1 cancelled, 2 failed, 3 other). */
public interface PayCallback2 {
    void onSuccess();

    /**
     * A cancel arrives here as code 1, not as its own callback.
     */
    void onError(int code, String message);
}
