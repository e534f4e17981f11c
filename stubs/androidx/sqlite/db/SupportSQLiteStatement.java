package androidx.sqlite.db;

/** Stand-in for androidx.sqlite's SupportSQLiteStatement (Google's repository only): a compiled statement. */
public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    void execute();

    int executeUpdateDelete();

    long executeInsert();

    long simpleQueryForLong();

    String simpleQueryForString();
}
