package unnamed;

/** The answer of an asynchronous request (config, bid, strategy file): a value or an error message. */
public interface BidCallback<T> {
    void onSuccess(T value);

    /**
     * Only a message reaches the caller, with no exception or code.
     */
    void onError(String error);
}
