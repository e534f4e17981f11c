package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * J14: tracked stats are stored in the stats table; a flush uploads them as one batch once the privacy agreement
 * allows tracking, and they are gone from the table once taken.
 */
@RunWith(RobolectricTestRunner.class)
public class StatBatchUploadTest {

    /** The agreement lives in a singleton: withdraw it again (its held-back events sent first, or withdrawing re-queues them while iterating). */
    @After
    public void withdrawAgreement() {
        EventTracker3.getInstance(RuntimeEnvironment.getApplication()).flushPending(false);
        PrivacyManager.getInstance().setPrivacyAgreed(false, false);
    }

    /** Room refuses the main thread: read the table from a worker. */
    private static int storedCount() throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> StatDatabaseHolder.getStatDao().countStats()).get();
    }

    @Test
    public void trackedStatsAreStoredThenFlushedInOneBatch() throws Exception {
        int before = storedCount(); // other tests' stats stay in the shared table
        LinkedBlockingQueue<JSONObject> batches = new LinkedBlockingQueue<>();
        EventBatcherScheduler scheduler = new EventBatcherScheduler(batches::add);

        scheduler.track("open_page", new JSONObject().put("page", "home"));
        scheduler.track("click", new JSONObject().put("button", "ok"));
        for (int i = 0; i < 100 && storedCount() < before + 2; i++) {
            Thread.sleep(30);
        }
        assertEquals(before + 2, storedCount());

        scheduler.flush();
        assertNull(batches.poll(500, TimeUnit.MILLISECONDS));
        assertEquals(before + 2, storedCount());

        PrivacyManager.getInstance().setPrivacyAgreed(true, false);
        scheduler.flush();
        JSONObject batch = batches.poll(5, TimeUnit.SECONDS);
        assertNotNull(batch);
        org.json.JSONArray stats = batch.getJSONArray(batch.keys().next());
        assertEquals(before + 2, stats.length());
        assertEquals(0, storedCount());
    }
}
