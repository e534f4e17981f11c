package unnamed;

/** The end of an Alipay payment: paid, failed with a code, or cancelled by the user. */
public interface PayCallback {
    void onSuccess();

    /**
     * Overriding onCancel keeps a cancel from reaching here.
     */
    void onError(int code, String message);

    /** A cancelled payment is unpaid: it ends as an error with the cancel code WeChat Pay uses too (1). */
    default void onCancel() {
        onError(1, "");
    }
}
