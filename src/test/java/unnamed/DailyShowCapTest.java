package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** J26: a source capped at one show a day is built into the position's chain until it has shown once, then not. */
@RunWith(RobolectricTestRunner.class)
public class DailyShowCapTest {

    @Test
    public void aShownSourceAtItsDailyCapIsLeftOutOfTheNextChain() {
        AdSourceFilterTest.registerTestNetwork();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("test");
        item.setAdId("capped-1");
        item.setThirdEcpm(8.0);
        item.setMaxShowCount(1);
        PositionConfigBean position = new PositionConfigBean();
        position.setEcpmLimit(5);
        position.setAdConfig(new ArrayList<>(Collections.singletonList(item)));

        AdLoaderFactory2.LoadParams params = new AdLoaderFactory2.LoadParams();
        params.sceneId = "daily-cap";
        params.context = activity;
        params.positionConfig = position;
        params.callback = new TokenHolder("daily-cap");
        params.adRequest = new AdPositionLoader(activity, params.callback, new AdSlot2());
        AdConfig5.PositionExpireConfig expire = new AdConfig5.PositionExpireConfig();

        AdLoader first = AdLoaderFactory2.loadSingleItem(params, item, expire, null).loader;
        assertNotNull(first);
        first.startLoad();
        first.show(activity, 0);

        assertNull(AdLoaderFactory2.loadSingleItem(params, item, expire, null).loader);
    }
}
