/*
 * Makes RoomDatabase builders over the application context, rejecting a blank database name; a
 * null name means in memory.
 */
package androidx.room;

import android.content.Context;

/** Stand-in for androidx.room's Room (Google's repository only): builders of RoomDatabase (see there). */
public final class Room {
    private Room() {
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying"
                    + " to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        return new RoomDatabase.Builder<>(context.getApplicationContext(), klass, name);
    }

    public static <T extends RoomDatabase> RoomDatabase.Builder<T> inMemoryDatabaseBuilder(Context context, Class<T> klass) {
        return new RoomDatabase.Builder<>(context.getApplicationContext(), klass, null);
    }
}
