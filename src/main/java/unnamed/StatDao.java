package unnamed;

import androidx.room.Dao;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

/** DAO of the stats table (implemented by StatDaoImpl, whose statements are hidden strings). */
@Dao
public interface StatDao {
    /**
     * Number of rows in the stats table.
     */
    int countStats();

    void deleteByIds(List<String> ids);

    List<Stat> getAllStats();

    void clearStats();

    void insertStat(Stat stat);

    /**
     * Batch form of insertStat for a list of records.
     */
    void insertStats(List<Stat> stats);

    void deleteByKeys(List<String> keys);

    void clearAll();
}
