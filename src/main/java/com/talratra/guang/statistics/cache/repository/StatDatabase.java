/*
 * Room database of the stat table; statDao creates a single StatDaoImpl on first use and returns
 * it on every later call.
 */
package com.talratra.guang.statistics.cache.repository;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import unnamed.StatDao;
import unnamed.StatDaoImpl;

/** The stats database: one table of {@link Stat}, read and written through {@link StatDaoImpl}. */
@Database(entities = {Stat.class}, version = 1, exportSchema = false)
public class StatDatabase extends RoomDatabase {
    private volatile StatDao dao;

    public StatDao statDao() {
        // Double-checked locking: the volatile field lets a second thread see a fully made DAO
        // without taking the lock.
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    dao = new StatDaoImpl(this);
                }
            }
        }
        return dao;
    }

    @Override
    protected void createAllTables(SQLiteDatabase db) {
        // The columns follow Stat's fields, with its long and boolean fields stored as INTEGER NOT
        // NULL; IF NOT EXISTS makes a repeat call harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS stat (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, sessionId TEXT,"
                + " eventName TEXT, content TEXT, statCacheTime INTEGER NOT NULL, uploadEnable INTEGER NOT NULL,"
                + " uploadSuccess INTEGER NOT NULL)");
    }
}
