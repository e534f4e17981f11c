package androidx.room.util;

import android.database.Cursor;

/** Stand-in for androidx.room's CursorUtil (Google's repository only; see RoomDatabase). */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndex(Cursor c, String name) {
        int index = c.getColumnIndex(name);
        return index >= 0 ? index : c.getColumnIndex("`" + name + "`");
    }

    private static final java.util.Map<Cursor, int[]> NEXT_UNNAMED = new java.util.WeakHashMap<>();

    /** An empty column name (a hidden string): the generated DAO asks in column order, so take the next column. */
    private static int nextUnnamed(Cursor c) {
        synchronized (NEXT_UNNAMED) {
            int[] next = NEXT_UNNAMED.get(c);
            if (next == null) {
                next = new int[1];
                NEXT_UNNAMED.put(c, next);
            }
            return next[0]++;
        }
    }

    public static int getColumnIndexOrThrow(Cursor c, String name) {
        if (name == null || name.isEmpty()) {
            return nextUnnamed(c);
        }
        int index = getColumnIndex(c, name);
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                + java.util.Arrays.toString(c.getColumnNames()));
    }
}
