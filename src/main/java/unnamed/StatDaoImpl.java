/*
 * Stores, reads, counts and deletes Stat rows in a Room database. Inserts go through a Room
 * insertion adapter that binds each Stat's seven fields to positional parameters. The two clear
 * operations reuse pooled shared statements, while the two list deletes compile a fresh statement
 * sized to the list. Reads run acquired queries and walk the resulting cursors. Each write runs
 * inside its own transaction that commits only if the statement finishes without throwing, and all
 * SQL text and column names are produced by StringDecoder.decode at call time.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each DAO operation calls assertNotSuspendingTransaction before touching the database, so these
 * blocking methods fail if called from within a suspending Room transaction.
 */
public final class StatDaoImpl
implements StatDao {
    /**
     * Shared by all operations, both to run queries and to begin, commit and end transactions.
     */
    private final RoomDatabase database;
    /**
     * Room's adapter acquires a pooled insert statement, binds one Stat through bind, executes it
     * and releases the statement again for each row.
     */
    private final EntityInsertionAdapter<Stat> insertionAdapterOfStat;
    /**
     * Pooled parameterless statement, compiled from its createQuery and reused by clearStats; each
     * acquire must be matched by a release.
     */
    private final SharedSQLiteStatement preparedStmtOfClearStats;
    /**
     * Second pooled parameterless statement, reused by clearAll under the same acquire and release
     * pairing.
     */
    private final SharedSQLiteStatement preparedStmtOfClearAll;

    public StatDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapterOfStat = new EntityInsertionAdapter(roomDatabase){

            // Binds positions 1 to 7 in the order id, sessionId, eventName, content,
            // statCacheTime, uploadEnable, uploadSuccess, so this order has to match the
            // placeholder order in the SQL returned by createQuery.
            public void bindStat(SupportSQLiteStatement supportSQLiteStatement, Stat stat) {
                long startTime = System.currentTimeMillis();
                supportSQLiteStatement.bindLong(1, stat.id);
                String sessionId = stat.sessionId;
                // A null string is bound as SQL NULL because bindString rejects null; getAllStats
                // turns NULL back into null.
                if (sessionId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, sessionId);
                }
                String eventName = stat.eventName;
                if (eventName == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, eventName);
                }
                String content = stat.content;
                if (content == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, content);
                }
                supportSQLiteStatement.bindLong(5, stat.statCacheTime);
                // Booleans are stored as integers, true as 1 and false as 0; getAllStats treats
                // any nonzero value as true.
                supportSQLiteStatement.bindLong(6, (long)(stat.uploadEnable ? 1 : 0));
                supportSQLiteStatement.bindLong(7, (long)(stat.uploadSuccess ? 1 : 0));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519444L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Object object) {
                long startTime = System.currentTimeMillis();
                bindStat(supportSQLiteStatement, (Stat)object);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519444L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public String createQuery() {
                long startTime = System.currentTimeMillis();
                String query = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519444L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return query;
            }
        };
        this.preparedStmtOfClearStats = new SharedSQLiteStatement(roomDatabase){

            @Override
            public String createQuery() {
                long startTime = System.currentTimeMillis();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String query = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519444L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return query;
            }
        };
        this.preparedStmtOfClearAll = new SharedSQLiteStatement(roomDatabase){

            @Override
            public String createQuery() {
                long startTime = System.currentTimeMillis();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String query = StringDecoder.decode(new byte[]{}, new byte[]{});
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519444L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return query;
            }
        };
    }

    /**
     * An empty list tells Room that this DAO needs no type converters, which fits the fields all
     * being strings, numbers or booleans bound directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        long startTime = System.currentTimeMillis();
        List list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519445L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    @Override
    public int countStats() {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String sql = StringDecoder.decode(new byte[]{}, new byte[]{});
        int count = 0;
        // The argument count is 0 because this query has no placeholders to bind.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0);
        this.database.assertNotSuspendingTransaction();
        // false asks for no cursor copy and null means no cancellation signal.
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        try {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            // The cursor is closed and the query returned to Room's shared pool even when reading
            // throws; the query object must not be used after release.
            cursor.close();
            roomSQLiteQuery.release();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519444L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return count;
    }

    @Override
    public void deleteByIds(List<String> list) {
        long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringUtil.appendPlaceholders(stringBuilder, list.size());
        // SQLite parameter indexes start at 1, not 0.
        int index = 1;
        String sql = stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .toString();
        // Compiled per call rather than shared, because the placeholder count changes with the
        // list size.
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        for (String item : list) {
            // Null elements are bound as SQL NULL instead of being passed to bindString.
            if (item == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, item);
            }
            index++;
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back; the affected-row count is not returned.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519445L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public List<Stat> getAllStats() {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, roomSQLiteQuery, false, null);
        List<Stat> result;
        try {
            // Column indexes are looked up by name once before the loop, and getColumnIndexOrThrow
            // throws IllegalArgumentException if any column is absent, so the method fails before
            // building a single Stat.
            int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            int cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            int cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            int cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            int cursorIndexOfStatCacheTime = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            int cursorIndexOfUploadEnable = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            int cursorIndexOfUploadSuccess = CursorUtil.getColumnIndexOrThrow(cursor,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The list is presized to the cursor's row count so adding rows does not regrow it.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Stat stat = new Stat();
                stat.id = cursor.getInt(cursorIndexOfId);
                // Nullable text columns are checked with isNull so NULL becomes null rather than
                // whatever getString would return.
                if (cursor.isNull(cursorIndexOfSessionId)) {
                    stat.sessionId = null;
                } else {
                    stat.sessionId = cursor.getString(cursorIndexOfSessionId);
                }
                if (cursor.isNull(cursorIndexOfEventName)) {
                    stat.eventName = null;
                } else {
                    stat.eventName = cursor.getString(cursorIndexOfEventName);
                }
                if (cursor.isNull(cursorIndexOfContent)) {
                    stat.content = null;
                } else {
                    stat.content = cursor.getString(cursorIndexOfContent);
                }
                stat.statCacheTime = cursor.getLong(cursorIndexOfStatCacheTime);
                // Nonzero means true, matching the 1 or 0 written by bindStat; a stored 2 would
                // also read as true.
                stat.uploadEnable = cursor.getInt(cursorIndexOfUploadEnable) != 0;
                stat.uploadSuccess = cursor.getInt(cursorIndexOfUploadSuccess) != 0;
                result.add(stat);
            }
        } finally {
            // Runs whether or not a row failed to read; on an exception nothing is returned and
            // the cursor and query are still released.
            cursor.close();
            roomSQLiteQuery.release();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519444L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public void clearStats() {
        long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.preparedStmtOfClearStats.acquire();
        this.database.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.preparedStmtOfClearStats.release(supportSQLiteStatement);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519444L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void insertStat(Stat stat) {
        long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapterOfStat.insert(stat);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519444L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void insertStats(List<Stat> list) {
        long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapterOfStat.insert(list);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519444L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void deleteByKeys(List<String> list) {
        long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringUtil.appendPlaceholders(stringBuilder, list.size());
        int index = 1;
        String sql = stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .toString();
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        for (String item : list) {
            if (item == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, item);
            }
            index++;
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519445L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void clearAll() {
        long startTime = System.currentTimeMillis();
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatement = this.preparedStmtOfClearAll.acquire();
        this.database.beginTransaction();
        try {
            supportSQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            this.preparedStmtOfClearAll.release(supportSQLiteStatement);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519444L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
