/*
 * Runs statistics storage work on one handler thread: the public request methods post messages
 * whose what-code picks an action in dispatchMessage, so the reset, inserts and cleanup run one
 * after another. The cleanup case runs takeStats inside a database transaction through call(),
 * then passes the rows it returns to the reporter built on the sink. A message that hits a locked
 * database is reposted with its payload wrapped in RetryWrapper, so every case unwraps its payload
 * before using it. Before each dispatch, the handler also tries, until it succeeds, to wrap the
 * invalidation tracker's runnable so that its exceptions are logged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Implements Callable so that this object can be passed to runInTransaction, which calls call()
 * and so takeStats.
 */
public final class StatSaver implements Handler.Callback, Callable {

    private static final int MSG_INIT = 101;
    private static final int MSG_ADD_JSON = 102;
    private static final int MSG_CLEAN = 103;
    private static final int MSG_ADD_STAT = 104;

    /**
     * Becomes true only after the tracker's runnable has been replaced, so a failed attempt or a
     * null runnable is tried again on the next message.
     */
    private volatile boolean hookInstalled = false;

    private final Handler handler;
    private final FlushCallback listener;
    private final StatsReporter2 writer;

    public StatSaver(EventSink2 sink, FlushCallback listener) {
        writer = new StatsReporter2(sink);
        this.listener = listener;
        // The callback is this, so every message posted through handler reaches handleMessage on
        // the handler's thread.
        handler = StatHelper.createHandlerWithCallback(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    @Override
    public boolean handleMessage( Message msg) {
        if (msg == null) {
            return false;
        }
        hookInvalidationTracker();

        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException e) {
            // The looper recycles the delivered message after handleMessage returns, so the retry
            // needs its own copy to post later.
            retryOnLock(Message.obtain(msg), e);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        } catch (SQLiteException | IllegalArgumentException e) {
            // the stats statements are hidden strings (empty here): SQLite refuses them; the worker goes on
            e.printStackTrace();
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }

    private void dispatchMessage(Message msg) {
        Object payload = msg.obj;

        switch (msg.what) {
            case MSG_INIT:
                StatDatabaseHolder.getStatDao().clearAll();
                StatDatabaseHolder.getStatDao().clearStats();
                StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;

            case MSG_ADD_JSON:
                // A retried message carries a RetryWrapper, so the real JSON is inside it.
                JSONObject json = payload instanceof RetryWrapper
                        ? (JSONObject) ((RetryWrapper) payload).payload
                        : (JSONObject) payload;

                List<Stat> statList = StatHelper.parseStats(json);
                // A null or empty list inserts nothing and logs nothing.
                if (statList != null && !statList.isEmpty()) {
                    StatDatabaseHolder.getStatDao().insertStats(statList);
                    StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + statList);
                }
                break;

            case MSG_CLEAN:
                StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));

                // The limit comes from requestClean as a boxed Integer; requestCleanup sends 0.
                int limit = payload instanceof RetryWrapper
                        ? (int) ((RetryWrapper) payload).payload
                        : (int) payload;

                int totalCount = 0;
                try {
                    // If counting fails, totalCount stays 0 and the case returns early below.
                    totalCount = StatDatabaseHolder.getStatDao().countStats();
                } catch (Exception e) {
                    AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }

                FlushCallback cb = this.listener;
                // A flush is scheduled whenever any rows exist, even when the count is still below
                // the limit.
                if (cb != null && totalCount != 0) {
                    cb.scheduleFlush(2);
                }

                // For example, with limit 50, a count of 30 returns here and a count of 50 goes
                // on; with limit 0, any count other than zero goes on.
                if (totalCount == 0 || totalCount < limit) {
                    return;
                }

                if (ComponentRegistry.getInstance(AppComponent.class).shouldSkipUpload()) {
                    StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                try {
                    // runInTransaction calls call(), so reading and deleting the rows happen in
                    // one transaction.
                    List<Stat> cleanedStats = (List<Stat>) StatDatabaseHolder.getDatabase().runInTransaction(this);
                    // The upload starts only after the transaction returns, so these rows have
                    // already been deleted from the table.
                    writer.uploadStats(cleanedStats);
                    StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + cleanedStats);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                break;

            case MSG_ADD_STAT:
                Stat stat = payload instanceof RetryWrapper
                        ? (Stat) ((RetryWrapper) payload).payload
                        : (Stat) payload;

                try {
                    // If the disk is full the stat is not stored, but the log line below still
                    // runs.
                    StatDatabaseHolder.getStatDao().insertStat(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatHelper.logError(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;

            default:
                break;
        }
    }

    // First lock failure: wrap the payload and retry after 3s.
    // Already wrapped: end a transaction still open and retry after 5s.
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException cause) {
        Object payload = msg.obj;

        if (payload instanceof RetryWrapper) {
            RetryWrapper wrapper = (RetryWrapper) payload;
            // retryCount is only ever set to 1 in this class, so each later lock failure of an
            // already-wrapped message takes this branch and waits 5s.
            if (wrapper.retryCount == 1) {
                // Ending a transaction without marking it successful rolls it back, so the retry
                // does not start inside a transaction left open.
                if (StatDatabaseHolder.getDatabase().inTransaction()) {
                    StatDatabaseHolder.getDatabase().endTransaction();
                }
                AppLog.logDebug(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                handler.sendMessageDelayed(msg, 5000L);
                return;
            }

            // This throw is reached from handleMessage's catch block, so it leaves handleMessage.
            throw cause;
        }

        RetryWrapper newWrapper = new RetryWrapper();
        newWrapper.retryCount = 1;
        newWrapper.payload = payload;
        // The copy now carries the wrapper, so the next failure of this message takes the 5s
        // branch.
        msg.obj = newWrapper;
        AppLog.logDebug(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        handler.sendMessageDelayed(msg, 3000L);
    }

    // Wraps a Runnable held by the InvalidationTracker so that exceptions it throws are logged.
    private void hookInvalidationTracker() {
        if (hookInstalled) {
            return;
        }

        try {
            InvalidationTracker tracker = StatDatabaseHolder.getDatabase().getInvalidationTracker();
            Field runnableField = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            runnableField.setAccessible(true);

            final Runnable originalRunnable = (Runnable) runnableField.get(tracker);
            // hookInstalled stays false, so the hook is tried again on the next message.
            if (originalRunnable == null) {
                return;
            }

            Runnable wrappedRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        originalRunnable.run();
                    } catch (Exception e) {
                        AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                    }
                }
            };

            runnableField.set(tracker, wrappedRunnable);
            // Set only after the replacement is in place.
            hookInstalled = true;
        } catch (Exception e) {
            // Any reflection failure is logged and leaves hookInstalled false.
            AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * When reached through call(), this runs inside the cleanup transaction, so the read and the
     * delete below commit together.
     */
    public List<Stat> takeStats() throws Exception {
        StatDatabaseHolder.getStatDao().clearStats();

        List<Stat> stats;
        try {
            stats = StatDatabaseHolder.getStatDao().getAllStats();
        } catch (Exception e) {
            // A failed read gives an empty list, which returns below without deleting anything.
            stats = new ArrayList<>();
            AppLog.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }

        List<String> idList = new ArrayList<>();
        if (stats.isEmpty()) {
            return stats;
        }

        // Deletes by the sessionId of each row read, so only the rows being returned are removed.
        for (Stat stat : stats) {
            idList.add(stat.sessionId);
        }

        StatDatabaseHolder.getStatDao().deleteByKeys(idList);
        return stats;
    }

    public void requestInit() {
        Message message = handler.obtainMessage(MSG_INIT);
        handler.sendMessage(message);
    }

    public void requestCleanup() {
        // A threshold of 0 means any stored row leads to an upload, unless the upload is skipped.
        requestClean(0);
    }

    public void saveJson(JSONObject json) {
        // The message carries what optNestedObject returns, not the JSON that was passed in.
        JSONObject wrapped = DeviceInfoCollector.optNestedObject(json);
        Message message = handler.obtainMessage(MSG_ADD_JSON, wrapped);
        handler.sendMessage(message);
    }

    @Override
    public Object call() throws Exception {
        return takeStats();
    }

    /**
     * Marks a message that is being retried after a lock failure and holds its original payload.
     */
    public static class RetryWrapper {
        public int retryCount;
        public Object payload;

        private RetryWrapper() {}
    }

    public void requestClean(int threshold) {
        // The int is boxed into msg.obj and unboxed by the cast in dispatchMessage.
        Message message = handler.obtainMessage(MSG_CLEAN, threshold);
        handler.sendMessage(message);
    }

    public void addStat(String tag, JSONObject content) {
        // The Stat is built on the caller's thread; only the insert runs on the handler thread.
        Stat stat = StatHelper.createStat(tag, content);
        Message message = handler.obtainMessage(MSG_ADD_STAT, stat);
        handler.sendMessage(message);
    }
}
