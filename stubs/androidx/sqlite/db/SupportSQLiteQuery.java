package androidx.sqlite.db;

/** Stand-in for androidx.sqlite's SupportSQLiteQuery (Google's repository only): a query with its arguments. */
public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);

    int getArgCount();
}
