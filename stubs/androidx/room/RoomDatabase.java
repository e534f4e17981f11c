package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.room's runtime RoomDatabase (Google's repository only; no Room annotation processor runs
 * here): a database over the platform's SQLiteOpenHelper. A subclass creates its tables in
 * {@link #createAllTables(SQLiteDatabase)}; the DAOs' statements run as the DAOs hand them over.
 */
public abstract class RoomDatabase {
    private SQLiteOpenHelper openHelper;
    private final InvalidationTracker invalidationTracker = new InvalidationTracker(this);
    private boolean allowMainThreadQueries;

    public RoomDatabase() {
    }

    void init(Context context, String name, int version, boolean allowMainThreadQueries) {
        this.allowMainThreadQueries = allowMainThreadQueries;
        openHelper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // On a version change this calls createAllTables on the existing file and drops or
                // migrates nothing, and fallbackToDestructiveMigration below changes nothing. Room
                // itself runs the registered migrations, or, with that fallback, drops and
                // recreates the tables.
                createAllTables(db);
            }
        };
    }

    /** Creates the tables of this database (called when the database file is first made). */
    protected void createAllTables(SQLiteDatabase db) {
    }

    public SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    public boolean isOpen() {
        return openHelper != null && getDatabase().isOpen();
    }

    public void close() {
        if (openHelper != null) {
            openHelper.close();
        }
    }

    public void assertNotMainThread() {
        if (!allowMainThreadQueries && Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially"
                    + " lock the UI for a long period of time.");
        }
    }

    public void assertNotSuspendingTransaction() {
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        return new FrameworkStatement(getDatabase().compileStatement(sql));
    }

    public Cursor query(String sql, Object[] args) {
        String[] selectionArgs = null;
        if (args != null) {
            selectionArgs = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                selectionArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
            }
        }
        return getDatabase().rawQuery(sql, selectionArgs);
    }

    public Cursor query(SupportSQLiteQuery query) {
        return query(query, null);
    }

    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        assertNotMainThread();
        final List<String> args = new ArrayList<>();
        query.bindTo(new SupportSQLiteProgram() {
            private void set(int index, String value) {
                while (args.size() < index) {
                    args.add(null);
                }
                args.set(index - 1, value);
            }

            @Override public void bindNull(int index) { set(index, null); }
            @Override public void bindLong(int index, long value) { set(index, Long.toString(value)); }
            @Override public void bindDouble(int index, double value) { set(index, Double.toString(value)); }
            @Override public void bindString(int index, String value) { set(index, value); }
            // Blob arguments throw here, and the other values reach rawQuery as strings, so longs
            // and doubles are bound as text. Room binds each argument with its own type.
            @Override public void bindBlob(int index, byte[] value) {
                throw new UnsupportedOperationException("blob arguments in queries");
            }
            @Override public void clearBindings() { args.clear(); }
            @Override public void close() { }
        });
        return getDatabase().rawQuery(query.getSql(), args.toArray(new String[0]), signal);
    }

    public void beginTransaction() {
        assertNotMainThread();
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
        if (!getDatabase().inTransaction()) {
            invalidationTracker.refreshVersionsAsync();
        }
    }

    public boolean inTransaction() {
        return getDatabase().inTransaction();
    }

    public void runInTransaction(Runnable body) {
        beginTransaction();
        try {
            body.run();
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public <V> V runInTransaction(java.util.concurrent.Callable<V> body) {
        beginTransaction();
        try {
            V result = body.call();
            setTransactionSuccessful();
            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            endTransaction();
        }
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private boolean allowMainThreadQueries;
        private int version = 1;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
            Database db = klass.getAnnotation(Database.class);
            if (db != null) {
                version = db.version();
            }
        }

        public Builder<T> allowMainThreadQueries() {
            allowMainThreadQueries = true;
            return this;
        }

        public Builder<T> fallbackToDestructiveMigration() {
            return this;
        }

        public T build() {
            T db;
            try {
                // This creates an instance of the given class itself, so that class must be
                // concrete and have a no-arg constructor. Room instead loads the generated class
                // whose name is this class's name with an _Impl suffix.
                db = klass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot create an instance of " + klass.getName(), e);
            }
            db.init(context, name, version, allowMainThreadQueries);
            return db;
        }
    }
}
