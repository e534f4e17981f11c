package unnamed;

/** Hears how a status request goes: its result, and messages/progress along the way. */
public interface StatusCallback {
    /**
     * Every answer defaults to doing nothing; a caller overrides only the ones it needs.
     */
    default void onResult(boolean success, String message) {
    }

    default void onMessage(String message) {
    }

    default void onProgress(int percent) {
    }

    default void onStatus(String status) {
    }

    default void onComplete() {
    }
}
