package unnamed;

/**
 * Receives a config: the base config of the config manager ({@link #onResponse}) or the remote config of the
 * remote-config manager ({@link #onSuccess}/{@link #onFailure}); a receiver implements the ones it waits for.
 */
public interface ConfigCallback {
    /**
     * All three default to no-ops, so an unimplemented callback drops its result silently.
     */
    default void onResponse(RequestConfig config) {
    }

    default void onSuccess(Object config) {
    }

    default void onFailure(String message) {
    }
}
