/*
 * Sends tasks to one shared single-thread executor, so they run one at a time, in the order
 * submitted, off the caller's thread. The shared instance is created lazily by Holder on the first
 * getInstance call, and executeTask is a static shortcut to it. postOnMain goes to the main thread
 * instead and shares no ordering with the executor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskRunner {
    /**
     * Each TaskRunner owns its own executor, so constructing one directly gives a separate queue,
     * not the shared one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static void executeTask(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // Returns as soon as the task is queued; the task runs later on the executor thread.
        TaskRunner.getInstance().execute(runnable);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519581L) { System.out.println(endTime-startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    public static TaskRunner getInstance() {
        long startTime = System.currentTimeMillis();
        TaskRunner taskRunner =  Holder.getInstance();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519581L) { System.out.println(endTime-startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return taskRunner;
    }

    public void execute(Runnable runnable) {
        long startTime = System.currentTimeMillis();
        // If a task throws, the executor replaces its worker thread and later tasks still run in
        // order.
        executor.execute(runnable);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1714359519581L) { System.out.println(endTime-startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    // Holds the shared single-threaded runner.
    public static class Holder {
        /**
         * Built when Holder is first initialized, which the JVM does once and thread-safely, so
         * concurrent first calls all see the same instance.
         */
        private static final TaskRunner instance = new TaskRunner();

        private Holder() {
        }

        public static TaskRunner getInstance() {
            long startTime = System.currentTimeMillis();
            TaskRunner taskRunner =  instance;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1714359519581L) { System.out.println(endTime-startTime + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return taskRunner;
        }
    }


    /** Runs the task on the main thread (at once when already there and isSync). */
    public static void postOnMain(Runnable runnable, boolean isSync) {
        // Delegates entirely to MainThreadPoster; the executor plays no part here.
        MainThreadPoster.post(runnable, isSync);
    }
}
