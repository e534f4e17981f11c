/*
 * Buffers analytics events through a StatSaver and triggers its cleanup on a Handler timer,
 * merging many track calls into one delayed run. track stores an event and arms a single run 15
 * seconds later. Calls made while a run is pending arm nothing new, and run clears the pending
 * flag before asking the saver to clean up. flush triggers the same cleanup at once, enqueue
 * stores raw JSON without arming the timer, and cancelScheduledFlush removes a pending run.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatcherScheduler implements EventSink, Runnable, FlushCallback {
   private static final long FLUSH_DELAY_MILLIS;
   private static final int FLUSH_THRESHOLD = 20;
   private final StatSaver batcher;
   /**
    * Set when a run is posted and cleared at the start of run; volatile so a write made on one
    * thread is seen by callers on another.
    */
   private volatile boolean scheduled;
   private Handler handler;

   public EventBatcherScheduler(EventSink2 target) {
      // Passes this as the second argument, so the saver holds a reference back to the scheduler
      // as well as to the target.
      this.batcher = new StatSaver(target, this);
      this.handler = StatHelper.createHandler(StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.batcher.requestInit();
      this.batcher.requestClean(1);
      // Arms the first timed run at construction, logged with tag 1, so run fires about 15 seconds
      // later even if track is never called.
      this.scheduleFlush(1);
   }

   @Override
   public void track(String eventName, JSONObject params) {
      long start = System.currentTimeMillis();

      this.batcher.addStat(eventName, params);
      // The 20 here equals the value of FLUSH_THRESHOLD, although the literal is passed instead of
      // the constant.
      this.batcher.requestClean(20);
      // Tag 3 marks calls from track. A track at 0 s arms a run for 15 s; a second track at 5 s
      // finds scheduled true and returns, so both events wait for that one run.
      this.scheduleFlush(3);

      long end = System.currentTimeMillis();

      long executeTime = end - start;

      if (executeTime > 1714359519440L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   public void cancelScheduledFlush() {
      long start = System.currentTimeMillis();

      // Only a pending run is removed, and the handler is dropped only in that case. The scheduled
      // flag stays true afterwards, so later scheduleFlush calls return early and post no new
      // timed run.
      if (this.scheduled && this.handler != null) {
         this.handler.removeCallbacks(this);
         this.handler = null;
      }

      long end = System.currentTimeMillis();

      long executeTime = end - start;

      if (executeTime > 1714359519440L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @Override
   public void flush() {
      long start = System.currentTimeMillis();

      // Cleans up immediately without touching scheduled, so a pending timed run still fires
      // later.
      this.batcher.requestCleanup();

      long end = System.currentTimeMillis();

      long executeTime = end - start;

      if (executeTime > 1714359519440L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   public void enqueue(JSONObject raw) {
      long start = System.currentTimeMillis();

      // Unlike track, this does not arm the timer.
      this.batcher.saveJson(raw);

      long end = System.currentTimeMillis();

      long executeTime = end - start;

      if (executeTime > 1714359519440L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @Override
   public void scheduleFlush(int from) {
      long start = System.currentTimeMillis();

      StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + from);
      if (this.scheduled) {

         long end = System.currentTimeMillis();

         long executeTime = end - start;

         if (executeTime > 1714359519440L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         return;
      }

      this.scheduled = true;
      StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + from);
      this.handler.postDelayed(this, FLUSH_DELAY_MILLIS);

      long end = System.currentTimeMillis();

      long executeTime = end - start;

      if (executeTime > 1714359519440L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   @Override
   public void run() {
      long start = System.currentTimeMillis();

      // Cleared before the cleanup, so a scheduleFlush that happens during the cleanup posts a
      // fresh run instead of being swallowed.
      this.scheduled = false;
      this.batcher.requestCleanup();

      long end = System.currentTimeMillis();

      long executeTime = end - start;

      if (executeTime > 1714359519440L) System.out.println(executeTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
   }

   static {
      // 15 seconds, that is 15000 ms.
      FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15L);
   }
}
