package unnamed;

/** The host page's ad callback: events and results as JSON text. */
public interface AdCallback {
    void onEvent(String json);

    /**
     * onResult forwards to onEvent, so implementing onEvent alone covers both.
     */
    default void onResult(String json) {
        onEvent(json);
    }
}
