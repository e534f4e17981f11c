package unnamed;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.repository.Stat;
import com.talratra.guang.statistics.cache.repository.StatDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/** The stats DAO stores rows, reads them back field by field, and deletes the ones whose keys it is given. */
@RunWith(RobolectricTestRunner.class)
public class StatDaoTest {

    private static Stat stat(String key, String name) {
        Stat s = new Stat();
        s.sessionId = key;
        s.eventName = name;
        s.content = "{\"n\":1}";
        s.statCacheTime = 1000L;
        s.uploadEnable = true;
        return s;
    }

    @Test
    public void storesReadsAndDeletesByKey() throws Exception {
        StatDao dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), StatDatabase.class, "stats-test")
                .build().statDao();
        List<Stat> left = Executors.newSingleThreadExecutor().submit(() -> {
            dao.insertStat(stat("k1", "open"));
            dao.insertStats(Arrays.asList(stat("k2", "click"), stat("k3", "close")));
            dao.deleteByKeys(Arrays.asList("k1", "k3"));
            return dao.getAllStats();
        }).get();

        assertEquals(1, left.size());
        assertEquals("k2", left.get(0).sessionId);
        assertEquals("click", left.get(0).eventName);
        assertEquals(1000L, left.get(0).statCacheTime);
        assertEquals(true, left.get(0).uploadEnable);
    }
}
