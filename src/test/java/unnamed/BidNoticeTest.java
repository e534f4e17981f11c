/*
 * Tests two parts of BiddingAdLoader. handleTrackingParams sends the notice URL it is given; a
 * MockWebServer records those requests. onWin sets winPrice in cents: the ecpm's cents plus the
 * floor price from AdConfigManager2.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bidding loader sends the bid server's win/loss notice URLs it was given to that server. */
@RunWith(RobolectricTestRunner.class)
public class BidNoticeTest {

    @Test
    public void trackingParamsSendTheNoticesToTheBidServer() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two responses are queued, one for each of the two notices the test waits for.
        server.enqueue(new MockResponse());
        server.enqueue(new MockResponse());
        server.start();
        try {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId("bid-1");
            // No initializer is passed, as this test uses only the tracking parameters.
            BiddingAdLoader loader = new BiddingAdLoader(RuntimeEnvironment.getApplication(), null, item,
                    new AdWaterfallTest.Events(), new AdSlot2(), "req");
            String url = server.url("/notice?price=7").toString();
            // the hidden key names are empty at run time, so the win and the loss URL are read under one key
            loader.handleTrackingParams(Collections.singletonMap("", url));

            // Each notice is awaited for up to five seconds; a null means it never arrived, and
            // each must keep its path and query.
            for (int i = 0; i < 2; i++) {
                RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
                assertNotNull(request);
                assertEquals("/notice?price=7", request.getPath());
            }
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void winPriceKeepsTheCentsOfTheWinningEcpm() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("bid-2");
        BiddingAdLoader loader = new BiddingAdLoader(RuntimeEnvironment.getApplication(), new TtSdkInitializer(), item,
                new AdWaterfallTest.Events(), new AdSlot2(), "req");
        loader.setBiddingEnabled(true);
        // An ecpm of 12.34 is 1234 cents.
        loader.setEcpm(12.34);
        loader.onWin(loader);
        // movePointRight(2) turns the floor price into cents, e.g. 0.5 becomes 50, and intValue
        // drops any remaining fraction; winPrice must be 1234 plus that.
        int floorCents = AdConfigManager2.getInstance().getFloorPrice().movePointRight(2).intValue();
        assertEquals(1234 + floorCents, loader.winPrice);
    }
}
