package unnamed;

import static org.junit.Assert.assertEquals;

import com.talratra.guang.statistics.cache.repository.Stat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * StatsReporter: an action reported from the started app lands as one row in the local stats table. (Its event
 * name and keys are hidden strings, empty at run time; the optional app id is empty here, so it is left out.)
 */
@RunWith(RobolectricTestRunner.class)
public class StatsReporterTest {

    /** Room refuses the main thread: read the table from a worker. */
    private static List<Stat> rows() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> StatDatabaseHolder.getStatDao().getAllStats()).get();
    }

    @Test
    public void reportedActionIsStoredAsStat() throws Exception {
        int before = rows().size();
        StatsReporter.reportWithSession(StatsReporter.ActionCodes.SECONDARY_ACTION);
        for (int i = 0; i < 100 && rows().size() == before; i++) {
            Thread.sleep(30);
        }

        List<Stat> rows = rows();
        assertEquals(before + 1, rows.size());
        JSONObject content = new JSONObject(rows.get(before).content);
        assertEquals(StatsReporter.ActionCodes.SECONDARY_ACTION, content.getInt(""));
    }
}
