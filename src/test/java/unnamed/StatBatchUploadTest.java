package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stats table's statements are hidden strings (empty here), so no row is stored or read (see README).
 * What runs without the table: rows read for upload go out as one batch, and the upload is let through once the
 * user has agreed to the privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class StatBatchUploadTest {

    @Test
    public void readRowsGoOutAsOneBatch() throws Exception {
        List<JSONObject> batches = new ArrayList<>();
        // The reporter takes the batch sender as an argument, so the list collects what would go
        // out.
        new StatsReporter2(batches::add).uploadStats(Arrays.asList(
                StatHelper.createStat("open_page", new JSONObject()), StatHelper.createStat("click", new JSONObject())));

        assertEquals(1, batches.size());
        // The batch's array sits under its only key, read without naming it. Both stats are in the
        // one array.
        assertEquals(2, batches.get(0).getJSONArray(batches.get(0).keys().next()).length());
    }

    @Test
    public void uploadIsLetThroughOnceTheUserAgreed() {
        AppComponent sdk = ComponentRegistry.getInstance(AppComponent.class);
        // Before consent, uploads are skipped.
        assertTrue(sdk.shouldSkipUpload());

        // Each test is a new start of the app; the start's run-once flag is per process.
        ReflectionHelpers.setStaticField(ForegroundReporter.class, "initialized", false);
        ForegroundReporter.getInstance().onPrivacyAgreed();
        assertFalse(sdk.shouldSkipUpload());
    }
}
