/*
 * Runs a Runnable repeatedly on a Handler. The very first run ever waits an initial delay, and
 * every later run waits a fixed interval. start stores the task and timings, then calls resume,
 * which posts a scheduling message chosen by the enabled flag. TaskHandler turns that message into
 * a delayed MSG_RUN that runs the task and posts itself again. The enabled flag is read from
 * SharedPrefsStore in the constructor and written back after the first run, so it carries over to
 * new instances; stopped keeps resume from queuing a second chain.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class PeriodicTask2 {
   /**
    * These are the message codes for TaskHandler. The switch, stop and resume use the same values
    * as literals, so changing one here means changing those too.
    */
   private static final int MSG_RESET = 0;
   private static final int MSG_SCHEDULE = 1;
   private static final int MSG_CONTINUE = 2;
   private static final int MSG_RUN = 3;
   private long initialDelay;
   private long interval;
   private Runnable task;
   /**
    * True when no run chain is scheduled. It starts true so that the first resume posts a
    * scheduling message.
    */
   private boolean stopped;
   /**
    * Created with the no-argument Handler constructor, so it posts to the Looper of the thread
    * constructing PeriodicTask2; that thread must have a Looper.
    */
   private Handler handler = new TaskHandler();
   /**
    * Backs the enabled flag across instances: the constructor reads it and saveEnabledState writes
    * it.
    */
   private SharedPrefsStore settings = new SharedPrefsStore(Bootstrap.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
   // true once the task has run for the first time; later starts skip the initial delay
   private boolean enabled;

   /**
    * Returns the period between runs; TaskHandler reads it for every reschedule.
    */
   public static long getInterval(PeriodicTask2 periodicTask) {
      long startTime = System.currentTimeMillis();
      long result = periodicTask.interval;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359518918L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public static Runnable getTask(PeriodicTask2 periodicTask) {
      long startTime = System.currentTimeMillis();
      Runnable result = periodicTask.task;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359518918L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   /**
    * Sets the flag both in memory and in the store, so this instance and later ones schedule with
    * the interval instead of the initial delay.
    */
   private void saveEnabledState() {
      long startTime = System.currentTimeMillis();
      enabled = true;
      settings.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
      AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359518918L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public static void saveEnabledStateOf(PeriodicTask2 periodicTask) {
      long startTime = System.currentTimeMillis();
      periodicTask.saveEnabledState();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359518918L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public static long getInitialDelay(PeriodicTask2 periodicTask) {
      long startTime = System.currentTimeMillis();
      long result = periodicTask.initialDelay;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359518918L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return result;
   }

   public PeriodicTask2() {
      this.stopped = true;
      // Defaults to false when the key has never been stored, so the first use waits the initial
      // delay.
      this.enabled = this.settings.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
   }

   public void stop() {
      long startTime = System.currentTimeMillis();
      // Removes only pending MSG_RUN messages, which ends the self-reposting chain.
      this.handler.removeMessages(3);
      AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.stopped = true;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359518918L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Example: on a first-ever use, start(r, 5000, 60000) runs r after 5 s and then every 60 s.
    * Once enabled is stored, a later start runs r first after 60 s.
    */
   public void start(Runnable task, long initialDelay, long period) {
      long startTime = System.currentTimeMillis();
      this.task = task;
      this.initialDelay = initialDelay;
      this.interval = period;
      resume();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359518918L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public void resume() {
      long startTime = System.currentTimeMillis();
      // While already running, resume only logs, so it never queues a second chain of runs.
      if (this.stopped) {
         if (!this.enabled) {
            this.handler.sendEmptyMessage(1);
         } else {
            this.handler.sendEmptyMessage(2);
         }
      }

      AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      this.stopped = false;
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359518918L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Calls stop before running the task once synchronously, so the periodic chain stays off until
    * resume or start is called. It also records that the first run has happened.
    */
   public void runTask() {
      long startTime = System.currentTimeMillis();
      this.stop();
      this.task.run();
      if (!this.enabled) {
         saveEnabledState();
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359518918L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   public class TaskHandler extends Handler {
      private TaskHandler() {
      }

      @Override
      public void handleMessage(Message message) {
         long startTime = System.currentTimeMillis();
         switch (message.what) {
            // Reset drops any pending run and schedules the next one a full interval from now.
            case 0:
               this.removeMessages(3);
               this.sendEmptyMessageDelayed(3, PeriodicTask2.getInterval(PeriodicTask2.this));
               break;
            case 1:
               // first run: arg1 carries the initial delay so the run can be recognised
               Message delayedMessage = Message.obtain();
               delayedMessage.what = 3;
               delayedMessage.arg1 = (int)PeriodicTask2.getInitialDelay(PeriodicTask2.this);
               this.sendMessageDelayed(delayedMessage, PeriodicTask2.getInitialDelay(PeriodicTask2.this));
               break;
            case 2:
               this.sendEmptyMessageDelayed(3, PeriodicTask2.getInterval(PeriodicTask2.this));
               break;
            case 3:
               PeriodicTask2.getTask(PeriodicTask2.this).run();
               // Only the message from case 1 carries the initial delay in arg1; reposted runs
               // have arg1 0. With a nonzero initial delay the flag is therefore saved once, while
               // with an initial delay of 0 every run matches.
               if (message.arg1 == PeriodicTask2.getInitialDelay(PeriodicTask2.this)) {
                  PeriodicTask2.saveEnabledStateOf(PeriodicTask2.this);
               }

               // Each run queues the next one after it finishes, so the interval is measured from
               // the end of the task.
               this.sendEmptyMessageDelayed(3, PeriodicTask2.getInterval(PeriodicTask2.this));
               break;
         }

         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1714359518917L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }
   }
}
