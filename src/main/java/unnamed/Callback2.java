package unnamed;

/**
 * A one-value result callback.
 */
public interface Callback2<T> {

    void onResult(T data);

    /** The same call under the name some callers use. */
    default void invoke(T data) {
        // Both aliases forward to onResult, so implementers override only onResult.
        onResult(data);
    }

    /** The same call under another name (AdStrategyManager). */
    default void onSuccess(T data) {
        onResult(data);
    }
}
