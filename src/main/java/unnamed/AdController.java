package unnamed;

/**
 * The stage controller of a position's load strategy (AdLoaderFactory2.createStrategy): it starts the loaders' stage,
 * checks the result and moves on to the next stage (the AdLoadManager's nextStage) or falls back.
 */
public interface AdController {
    /** The task that starts this stage's loading. */
    Runnable getLoadTask();

    /** Starts loading once. */
    void loadNext();

    /** Whether this stage may go on (false: it has finished or fallen back). */
    boolean isReady();

    /** Re-reads the chain's state (is there a loaded ad). */
    void reset();

    /** Gives up this stage and hands over to the next one. */
    void fallback();

    /** Starts loading unless it already started. */
    void startIfIdle();
}
