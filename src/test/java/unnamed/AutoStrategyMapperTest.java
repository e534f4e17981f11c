/*
 * Tests two parts of the strategy code. AdAutoStrategyManager's download of a strategy file is
 * served by a local MockWebServer: the fetch helper sends several requests for one key and
 * collects what their callbacks report. AutoStrategyMapper turns a parsed auto-strategy protobuf
 * response into a Catalog. The mapping test builds such a response, serializes and reparses it,
 * then reads the first category and its batches.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A strategy file's download answers everyone who asked for it, and a server's error is an error; a downloaded auto
 * strategy becomes the catalog's price tables: one batch per price band, its platforms and gaps.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoStrategyMapperTest {

    /** Asks for one strategy file from the local server that many times at once; returns the answers ("ok"/"error"). */
    private static List<String> fetch(MockResponse answer, int times) throws Exception {
        MockWebServer server = new MockWebServer();
        // The 200 ms body delay keeps the download in flight while the later requests for the same
        // key arrive, and one queued response serves all of them.
        server.enqueue(answer.setBodyDelay(200, TimeUnit.MILLISECONDS));
        server.start();
        // Callbacks may come from download threads while the test thread reads, so the list is a
        // copy-on-write one.
        List<String> answers = new CopyOnWriteArrayList<>();
        // One count per request. The five-second await gives up rather than hangs, so a missing
        // callback shows as a shorter list.
        CountDownLatch done = new CountDownLatch(times);
        BidCallback<String> callback = new BidCallback<String>() {
            @Override public void onSuccess(String path) { answers.add("ok"); done.countDown(); }
            @Override public void onError(String error) { answers.add("error"); done.countDown(); }
        };
        // nanoTime makes the key unique, so a test cannot join a download another test left in the
        // shared singleton manager.
        String key = "strategy-" + System.nanoTime();
        for (int i = 0; i < times; i++) {
            AdAutoStrategyManager.getInstance().fetchStrategyValue(key, server.url("/s.pb").toString(), callback);
        }
        done.await(5, TimeUnit.SECONDS);
        server.shutdown();
        return answers;
    }

    @Test
    public void aSecondRequestWhileTheFileDownloadsGetsTheAnswerToo() throws Exception {
        // Two answers from one queued response: the second request gets the first download's
        // result.
        assertEquals(Arrays.asList("ok", "ok"), fetch(new MockResponse().setBody("file"), 2));
    }

    @Test
    public void aFileTheServerDoesNotHaveIsAnError() throws Exception {
        // A 404 yields a single "error" answer through onError.
        assertEquals(Arrays.asList("error"), fetch(new MockResponse().setResponseCode(404), 1));
    }

    @Test
    public void downloadedStrategyMapsEachPriceBandToItsTable() throws Exception {
        AdAutoStrategyProto.AdAutoStrategy strategy = AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setAutoStrategyId("s1").setAdPositionType(5)
                .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                        .setAbscissa(1).setBidPriceLow(10).setBidPriceHigh(50).addAdPlatforms("CSJ")
                        .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder()
                                .setEcpmGapHigh(8).setEcpmGapLow(2).setOrdinate(3).setProbability(0.4)))
                .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                        .setAbscissa(2).setBidPriceLow(50).setBidPriceHigh(200).addAdPlatforms("GDT"))
                .build();
        // Serializing and reparsing hands the mapper a message parsed from bytes, as a downloaded
        // file would be.
        byte[] downloaded = AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder().addAutoStrategies(strategy)
                .build().toByteArray();

        Catalog catalog = AutoStrategyMapper.convertResponse(
                AdAutoStrategyProto.AdAutoStrategyResponse.parseFrom(downloaded));

        // Mapping traced: strategy id "s1" becomes the code, position type 5 the priority, bid low
        // 10 the rank, bid high 50 the level, and platforms the tags. The detail's gap high 8
        // becomes depth, gap low 2 width, and ordinate 3 height.
        Catalog.Category category = catalog.getPrimaryCategories().get(0);
        assertEquals("s1", category.getCode());
        assertEquals(5, category.getPriority());
        Catalog.Batch low = category.getBatches().get(0);
        assertEquals(10, low.getRank());
        assertEquals(50, low.getLevel());
        assertEquals(Collections.singletonList("CSJ"), low.getTags());
        Catalog.Metrics gap = low.getMetrics().get(0);
        assertEquals(8, gap.getDepth());
        assertEquals(2, gap.getWidth());
        assertEquals(3, gap.getHeight());
        Catalog.Batch high = category.getBatches().get(1);
        assertEquals(200, high.getLevel());
        // The second table has no detail rows, and its metrics come out null rather than an empty
        // list.
        assertNull(high.getMetrics());
    }
}
