/*
 * Runs tasks on two background HandlerThreads and sends each new task to the handler with the
 * fewest queued messages. start must be called before posting, because it fills the handler array
 * that the other methods read.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class DualThreadExecutor {

    private static final int THREAD_COUNT = 2;
    private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * One slot per worker thread, filled by start.
     */
    private final LoadTrackingHandler[] handlers = new LoadTrackingHandler[THREAD_COUNT];

    /**
     * Linear scan that keeps the first handler with a strictly smaller pending count, so ties go
     * to the earlier one: counts {3,3} pick handler 0, counts {3,1} pick handler 1.
     */
    private LoadTrackingHandler pickLeastBusy() {
        if (handlers.length > 0) {
            LoadTrackingHandler min = handlers[0];
            for (LoadTrackingHandler handler : handlers) {
                if (LoadTrackingHandler.getPendingCount(handler) < LoadTrackingHandler.getPendingCount(min)) {
                    min = handler;
                }
            }
            return min;
        }
        return null;
    }

    public void start() {
        for (int i = 0; i < THREAD_COUNT; i++) {
            // Each thread's name is the shared prefix plus its index, so the two workers can be
            // told apart.
            HandlerThread worker = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
            worker.start();
            // HandlerThread.getLooper blocks until the new thread has prepared its looper, so the
            // handler is bound to a running loop.
            handlers[i] = new LoadTrackingHandler(worker.getLooper());
        }
    }

    public void post(Runnable task) {
        dispatch(task, false);
    }

    // Runs inline when already on the chosen handler's thread, unless forcePost is set
    public void dispatch(Runnable task, boolean forcePost) {
        if (task == null) return;
        Handler target = pickLeastBusy();
        if (target != null) {
            // With forcePost set, a caller already on a worker thread queues the task behind that
            // thread's pending messages instead of running it at once.
            if (Looper.myLooper() == target.getLooper() && !forcePost) {
                task.run();
            } else {
                target.post(task);
            }
        }
    }

    public void cancel(Runnable task) {
        if (task == null) return;
        // The handler a task was posted to is not recorded, so it is removed from both.
        for (LoadTrackingHandler handler : handlers) {
            handler.removeCallbacks(task);
        }
    }

    public void postDelayed(Runnable task, long delayMs) {
        if (task == null) return;
        Handler target = pickLeastBusy();
        if (target != null) {
            // A delayed task counts as pending from the moment it is posted, so a handler holding
            // long delays looks busy to pickLeastBusy until those tasks run.
            target.postDelayed(task, delayMs);
        }
    }

    public static class LoadTrackingHandler extends Handler {

        /**
         * Counts messages sent to this handler that have not yet been dispatched; it is the load
         * figure pickLeastBusy compares.
         */
        private int pendingCount = 0;

        public LoadTrackingHandler(Looper looper) {
            super(looper);
        }

        public static int getPendingCount(LoadTrackingHandler handler) {
            return handler.pendingCount;
        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Decremented only after dispatch, so a message still counts while it is running.
            pendingCount--;
        }

        @Override
        public boolean sendMessageAtTime(Message msg, long uptimeMs) {
            pendingCount++;
            return super.sendMessageAtTime(msg, uptimeMs);
        }
    }
}
