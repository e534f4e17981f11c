package com.talratra.guang.statistics.cache.repository;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One locally stored stat event awaiting upload (the table that StatDaoImpl reads and writes). */
@Entity(tableName = "stat")
public class Stat {
    /**
     * Zero until inserted; the database then assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;

    @Override
    public String toString() {
        // Content is left out.
        return "Stat{" + id + ", " + sessionId + ", " + eventName + "}";
    }
}
