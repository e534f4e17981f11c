package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Stand-in for androidx.room's DBUtil (Google's repository only; see RoomDatabase). */
public final class DBUtil {
    private DBUtil() {
    }

    /**
     * maybeCopy is ignored, so the database cursor is always returned as it is. Room may copy a
     * windowed cursor into memory when that flag is set.
     */
    public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy, CancellationSignal signal) {
        return db.query(sqLiteQuery, signal);
    }
}
