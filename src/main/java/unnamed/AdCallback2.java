package unnamed;

/**
 * A callback that is handed one value once it is there (a strategy's readiness, a delayed result); OnceCallback and
 * DelayedCallback wrap it.
 */
public interface AdCallback2<T> {
    /**
     * The one method to implement; onValue forwards here unchanged.
     */
    void deliver(T value);

    /** The same hand-over under the name AdAutoStrategyManager calls. */
    default void onValue(T value) {
        deliver(value);
    }
}
