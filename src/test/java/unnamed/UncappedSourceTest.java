/*
 * Builds one position config item on the "test" platform with a third-party eCPM of 8.0, inside a
 * position whose eCPM and show limits are left unset. It fills AdLoaderFactory2's load parameters
 * with an activity, a callback and a request, then asserts that loadSingleItem gives a result
 * whose loader is non-null, so the item was not dropped for lacking a show limit.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** A source without a show limit is built into the chain though the position sets no eCPM limit (as the server's config comes). */
@RunWith(RobolectricTestRunner.class)
public class UncappedSourceTest {

    @Test
    public void aSourceWithoutAShowLimitIsNotCapped() {
        AdSourceFilterTest.registerTestNetwork();
        // setup() takes the activity through create, start and resume, so it is a live context for
        // the parameters and the request.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("test");
        item.setAdId("uncapped-1");
        item.setThirdEcpm(8.0);
        PositionConfigBean position = new PositionConfigBean(); // ecpmLimit and showLimit unset
        position.setAdConfig(new ArrayList<>(Collections.singletonList(item)));

        AdLoaderFactory2.LoadParams params = new AdLoaderFactory2.LoadParams();
        params.sceneId = "uncapped";
        params.context = activity;
        params.positionConfig = position;
        params.callback = new TokenHolder("uncapped");
        params.adRequest = new AdPositionLoader(activity, params.callback, new AdSlot2());

        assertNotNull(AdLoaderFactory2.loadSingleItem(params, item, new AdConfig5.PositionExpireConfig(), null).loader);
    }
}
