package unnamed;

import androidx.room.Dao;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** DAO of the stats table (implemented by StatDaoImpl); SQL holds each method's statement ("%s": list placeholders). */
@Dao
public interface StatDao {
    Map<String, String> SQL = new HashMap<String, String>() {{
        put("countStats", "SELECT COUNT(*) FROM stat");
        put("getAllStats", "SELECT * FROM stat ORDER BY id");
        put("insertStat", "INSERT OR REPLACE INTO stat (id,sessionId,eventName,content,statCacheTime,uploadEnable,"
                + "uploadSuccess) VALUES (nullif(?, 0),?,?,?,?,?,?)");
        put("insertStats", get("insertStat"));
        put("deleteByIds", "DELETE FROM stat WHERE id IN (%s)");
        put("deleteByKeys", "DELETE FROM stat WHERE sessionId IN (%s)");
        put("clearStats", "DELETE FROM stat WHERE id NOT IN (SELECT id FROM stat ORDER BY id DESC LIMIT 1000)");
        put("clearAll", "DELETE FROM stat WHERE uploadSuccess = 1");
    }};

    int countStats();

    void deleteByIds(List<String> ids);

    List<Stat> getAllStats();

    void clearStats();

    void insertStat(Stat stat);

    void insertStats(List<Stat> stats);

    void deleteByKeys(List<String> keys);

    void clearAll();
}
