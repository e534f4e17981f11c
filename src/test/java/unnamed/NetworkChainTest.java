package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.ad.loader.config.AdSourceIDConfig;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * With real networks, the CSJ and Kuaishou networks registered as CsjInitializer and KuaishouInitializer register
 * them (their own SDK-side classes and loader factories, on the SDK stand-ins); a position's waterfall passes the
 * networks' failed loads on to the next loader, which loads, shows and reports to the position's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkChainTest {
    private final List<String> events = new ArrayList<>();

    /**
     * The map is static, so the "" entry would otherwise stay in place for any later test that
     * looks up a network by that name.
     */
    @After
    public void dropTheEmptyNamedEntry() throws Exception {
        sourceInfos().remove("");
    }

    @SuppressWarnings("unchecked")
    private static Map<String, AdPositionEntry> sourceInfos() throws Exception {
        // sourceInfos is a private static field, reachable only by reflection.
        Field infos = AdSourceManager.class.getDeclaredField("sourceInfos");
        infos.setAccessible(true);
        return (Map<String, AdPositionEntry>) infos.get(null);
    }

    /** The app start's part: the initializers' entries, the networks' ids, a cached position config. */
    private static void registerNetworksAndPosition(String positionId, PositionConfigBean.PositionConfigItem... sources)
            throws Exception {
        // MMKV has to be initialized before Bootstrap and MmkvFactory touch any store.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Bootstrap.init(RuntimeEnvironment.getApplication(),
                AdConfig.builder().appKey("5000001").appId("ks-app").build()); // CSJ and Kuaishou app ids
        // The networks' names are hidden strings, empty at run time, and registerSourceInfo skips empty names: the
        // test names each entry (the positions' sources name the same). The CSJ factory is also looked up by the SDK
        // side's getPositionCode() (hidden, ""), so its entry is put under "" too; Kuaishou's factory is asked first
        // by type (AdLoaderFactory3), not by name.
        AdPositionEntry csj = entry("csj", TtSdkInitializer.class, AdLoaderFactoryImpl.class, 30001);
        // Only the CSJ entry is needed again, for the extra "" registration below.
        entry("ks", KuaishouAdSource.class, DefaultAdLoaderFactory.class, 30002);
        sourceInfos().put("", csj);
        List<AdSourceIDConfig> ids = new ArrayList<>();
        for (String platform : new String[]{"csj", "ks"}) {
            AdSourceIDConfig id = new AdSourceIDConfig();
            id.platform = platform;
            id.appId = "app-" + platform;
            ids.add(id);
        }
        // The id list is written before clearCache and loadConfigs; that order lets loadConfigs
        // read these ids instead of a cached set.
        MmkvFactory.getMmkv("").encode("", JSON.toJSONString(ids));
        AdSourceRegistry.clearCache();
        AdSourceManager.initInstance(Bootstrap.getConfig()).loadConfigs();
        // nothing in the app calls these (initAllPlatforms walks an empty list of names): the test inits the SDKs
        AdSourceManager.getInstance().initPlatform("csj");
        AdSourceManager.getInstance().initPlatform("ks");
        MmkvFactory.getMmkv("").removeValueForKey(""); // other stores read the same hidden (empty) key

        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(new ArrayList<>(Arrays.asList(sources)));
        config.setBidConfigs(new ArrayList<>());
        config.setEcpmLimit(Integer.MAX_VALUE);
        // Stored under the same id that TokenHolder is given below; a mismatch would leave the
        // session without sources.
        AdConfigCache.persistPositionConfig(positionId, config);
    }

    private static AdPositionEntry entry(String name, Class<? extends AdRequestBase> sdkSide, Class<?> factory, int type) {
        AdPositionEntry entry = new AdPositionEntry(); // as the network's initializer builds it
        entry.platformName = name;
        entry.adRequestClass = sdkSide;
        entry.loaderCreatorClass = factory;
        entry.sourceType = type;
        AdSourceManager.registerSourceInfo(entry);
        return entry;
    }

    /** A reward-video source (type 2 in both networks' factories). */
    private static PositionConfigBean.PositionConfigItem source(String platform, String adId, double price) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdId(adId);
        item.setAdType(2);
        item.setThirdEcpm(price);
        // Every source has the same priority, so only the price orders them. With 9.0, 7.0 and 5.0
        // the order is Kuaishou, then the CSJ source with the empty id, then "901000001".
        item.setPriorityS(1);
        return item;
    }

    /**
     * idleFor moves the looper clock forward as well, so delayed posts run. The wait is capped at
     * 200 passes, about 2 s.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    @Test
    public void aFailedNetworkLoadPassesToTheNextLoaderWhichShowsAndReports() throws Exception {
        // waterfall by price: the Kuaishou source fails (its server bid finds no server: the bid host is hidden), the
        // first CSJ source fails (the stand-in refuses a slot without a code id), the next CSJ source loads
        registerNetworksAndPosition("net-position-1", source("ks", "9000001", 9.0), source("csj", "", 7.0),
                source("csj", "901000001", 5.0));
        AdSessionController session = new AdSessionController(RuntimeEnvironment.getApplication(),
                new TokenHolder("net-position-1"), new AdSlot2(), null);
        session.addListener(new EmptyAdCallback() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdFailed(String error) { events.add("failed:" + error); }
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
        });
        AdSessionController.getLoader(session).startLoading();
        await(1);
        // Only "loaded" is expected, so the failures of the first two sources must not reach the
        // position's listener.
        assertEquals(Arrays.asList("loaded"), events);
        AdLoader winner = session.getAdLoader();
        assertEquals("901000001", winner.getSourceId());
        assertEquals(RewardVideoAdapter.class, winner.getClass());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        session.show(activity);
        await(2);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of the content view is the one the show call added.
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1); // the stand-in's video view
        adView.performClick();
        // The expected events show a click on the view reporting "clicked" and a click on its
        // second child reporting "closed".
        adView.getChildAt(1).performClick();
        await(4);
        assertEquals(Arrays.asList("loaded", "shown", "clicked", "closed"), events);
    }
}
