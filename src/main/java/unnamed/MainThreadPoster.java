package unnamed;

/** {@link ThreadHelper}'s main-thread half under the names the callers use. */
public class MainThreadPoster extends ThreadHelper {
    /** Posts to the main thread (never runs at once). */
    public static void post(Runnable runnable) {
        postOnMain(runnable, true);
    }

    /** Runs at once when already on the main thread and not sync, else posts. */
    public static void post(Runnable runnable, boolean isSync) {
        postOnMain(runnable, isSync);
    }

    /**
     * isSync false: runs at once when already on the main thread, else posts; runInUiThread and
     * runOnMainThread behave the same.
     */
    public static void execute(Runnable runnable) {
        postOnMain(runnable, false);
    }

    public static void execute(Runnable runnable, boolean isSync) {
        postOnMain(runnable, isSync);
    }

    public static void runInUiThread(Runnable runnable) {
        postOnMain(runnable, false);
    }

    public static void runOnMainThread(Runnable runnable) {
        postOnMain(runnable, false);
    }

    /**
     * Always posts, even on the main thread; cancel removes it only when given the same Runnable
     * instance.
     */
    public static void runInUiThreadDelayed(Runnable runnable, long delay) {
        postDelayed(runnable, delay);
    }

    public static void schedule(Runnable runnable, long delay) {
        postDelayed(runnable, delay);
    }

    public static void cancel(Runnable runnable) {
        removeCallbacks(runnable);
    }
}
