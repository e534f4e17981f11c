package unnamed;

/** A play-time guard ({@link PeriodicTask}s picked by {@link AdManager3}): started, paused, resumed, stopped. */
public interface AdLifecycle {
    /**
     * start forwards to start2, so implement start2; consume does nothing unless overridden.
     */
    default void start() {
        start2();
    }

    void start2();

    void stop();

    void onResume();

    void onPause();

    default void consume() {
    }
}
