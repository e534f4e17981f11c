/*
 * Provides one process-wide cached thread pool for background work. runAsync submits a task
 * through the lazily created singleton.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor2 {
    private final ExecutorService executor;

    private TaskExecutor2() {
        // A cached pool has no upper limit on threads: it reuses idle threads and creates new ones
        // when all are busy.
        this.executor = Executors.newCachedThreadPool();
    }

    public static void runAsync(Runnable runnable) {
        getInstance().execute(runnable);
    }

    public static TaskExecutor2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, and JVM class initialization makes
         * that creation happen once.
         */
        private static final TaskExecutor2 instance = new TaskExecutor2();

        private InstanceHolder() {}

        public static TaskExecutor2 getInstance() {
            return instance;
        }
    }
}
