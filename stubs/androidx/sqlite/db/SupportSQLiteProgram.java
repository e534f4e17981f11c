package androidx.sqlite.db;

import java.io.Closeable;

/** Stand-in for androidx.sqlite's SupportSQLiteProgram (Google's repository only): a program's argument binding. */
public interface SupportSQLiteProgram extends Closeable {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    void clearBindings();
}
