/*
 * Offers static helpers that schedule Runnables in three ways: on the main thread through a lazily
 * created main-looper Handler, on one shared background HandlerThread created on first use, or
 * through TaskExecutor2. Both handlers are static and shared by every caller and are created under
 * the ThreadHelper class lock. Nothing here quits the background thread, so all background work
 * runs one task at a time on that single thread. Each scheduling entry point ignores a null
 * Runnable, and the remove methods do nothing until the matching handler exists.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHelper {
    /**
     * 后台Handler
     */
    private static Handler backgroundHandler;
    /**
     * The thread whose looper drives backgroundHandler; it is started once and kept running for
     * the life of the process.
     */
    private static HandlerThread handlerThread;
    /**
     * Bound to the main looper and created lazily by whichever runs first, initMainHandler or
     * postOnMain.
     */
    private static Handler mainHandler;

    /**
     * Synchronized on the class, the same lock postOnMain and initBackgroundHandler use, so racing
     * threads cannot each build their own main handler.
     */
    private static synchronized void initMainHandler() {
 long startTime = System.currentTimeMillis();
 if (mainHandler == null) {
 mainHandler = new Handler(Looper.getMainLooper());
 }
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 }

    public static void postBackgroundDelayed(final Runnable runnable, final long delay) {
 long startTime = System.currentTimeMillis();
 if (runnable == null) {
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 return;
 }
 initBackgroundHandler();
 // The delay is in milliseconds and counted by the background looper, so a long task already
 // running there can push this one later than asked.
 backgroundHandler.postDelayed(runnable, delay);
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 }

    public static void postOnMain(final Runnable runnable, final boolean isSync) {
 long startTime = System.currentTimeMillis();
 if (runnable == null) {
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 return;
 }
 // Checked outside the lock so later calls skip locking, then again inside so only one Handler is
 // built when two threads race here.
 if (mainHandler == null) {
 try {
 synchronized (ThreadHelper.class) {
 if (mainHandler == null) {
 mainHandler = new Handler(Looper.getMainLooper());
 }
 }
 } catch (RuntimeException | Error e) {
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 throw e;
 }
 }

 // Runs inline only when the caller is already on the main thread and isSync is false; with isSync
 // true, or from any other thread, the task is queued and runs after the current main-thread work
 // finishes.
 if (Looper.myLooper() == Looper.getMainLooper() && !isSync) {
 runnable.run();
 } else {
 mainHandler.post(runnable);
 }
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 }

    public static void runOnMain(Runnable runnable) {
 long startTime = System.currentTimeMillis();
 // isSync true always queues, so even called from the main thread this returns before the task has
 // run.
 postOnMain(runnable, true);
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 }

    /**
     * 删除后台任务
     */
    public static void removeBackgroundCallbacks(Runnable runnable) {
 long startTime = System.currentTimeMillis();
 // If backgroundHandler was never created nothing could have been posted to it, so skipping the
 // call loses nothing.
 if (runnable != null && backgroundHandler != null) {
 backgroundHandler.removeCallbacks(runnable);
 }
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 }

    /**
     * 在主线程运行
     */
    public static void postDelayed(Runnable runnable, long delay) {
 long startTime = System.currentTimeMillis();
 if (runnable == null) {
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 return;
 }
 // Unlike postOnMain, this always queues, even when called on the main thread.
 initMainHandler();
 mainHandler.postDelayed(runnable, delay);
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 }

    /**
     * 取消主线程任务
     */
    public static void removeCallbacks(Runnable runnable) {
 long startTime = System.currentTimeMillis();
 // Removes only pending posts of this exact Runnable instance; a run already in progress or
 // finished is unaffected.
 if (runnable != null && mainHandler != null) {
 mainHandler.removeCallbacks(runnable);
 }
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 }

    private static void initBackgroundHandler() {
 long startTime = System.currentTimeMillis();
 if (backgroundHandler == null) {
 try {
 // Double-checked creation: the outer test avoids the lock once the handler exists, the inner one
 // stops a second thread from starting another HandlerThread.
 synchronized (ThreadHelper.class) {
 if (backgroundHandler == null) {
 handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The thread must be started before getLooper, which waits until its looper is
                // ready; without start it would return null.
                handlerThread.start();
                backgroundHandler = new Handler(handlerThread.getLooper());
            }
        }
 } catch (RuntimeException | Error e) {
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
 throw e;
 }
    }
 long elapsed = System.currentTimeMillis() - startTime;
 if (elapsed > 1714359519581L) {
 System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
 }
}

    public static void dispatchAsync(final Runnable runnable) {
        long startTime = System.currentTimeMillis();
        if (runnable == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519581L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Uses neither handler; the task goes straight to TaskExecutor2.runAsync, whose own code
        // decides which thread runs it.
        TaskExecutor2.runAsync(runnable);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519581L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Runs the task on the background thread as soon as it is free. */
    public static void postBackgroundDelayed(final Runnable runnable) {
        // A zero delay still queues the task behind any background work that is already due.
        postBackgroundDelayed(runnable, 0L);
    }
}
