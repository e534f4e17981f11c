package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/** With the server down the cached global ad config is applied; its share switch and its blocked-position frequency rule read back. */
@RunWith(RobolectricTestRunner.class)
public class GlobalAdConfigTest {

    /** The manager is a singleton: apply a cached config of default strategy and limits again, then drop it. */
    @After
    public void restoreDefaultConfig() throws InterruptedException {
        // These values are the defaults the test checks against: a retry count of 3 and "feed" not
        // blocked.
        AdConfig5 defaults = new AdConfig5();
        defaults.positionAdTypeConfigs = new ArrayList<>(Collections.singletonList(AdConfig5.PositionExpireConfig.createDefault()));
        defaults.bidCacheLimit = 3;
        defaults.adReqFreqConfigDto = new AdConfig5.AdReqFreqConfig();
        MmkvFactory.getMmkv("").encode("", JSON.toJSONString(defaults));
        AdConfigManager2 manager = AdConfigManager2.getInstance();
        manager.refreshFromCache();
        // The config is applied asynchronously, so this waits up to 250 × 20 ms = 5 s for the
        // defaults to read back.
        for (int i = 0; i < 250 && (manager.getRetryCount() != 3 || manager.isBlocked("feed")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The cache entry is removed so that a later test does not apply it.
        MmkvFactory.getMmkv("").removeValueForKey("");
    }

    @Test
    public void cachedGlobalConfigAppliesSwitchAndFrequencyRule() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        Bootstrap.init(app, AdConfig.builder().build());

        AdConfig5 global = new AdConfig5();
        global.positionAdTypeConfigs = new ArrayList<>(Collections.singletonList(new AdConfig5.PositionExpireConfig()));
        // The bid cache limit is what getRetryCount reads back, so the final assertion expects 5.
        global.bidCacheLimit = 5;
        global.adReqFreqConfigDto = new AdConfig5.AdReqFreqConfig();
        // shareStatus true turns on the feature switch checked by isFeatureEnabled.
        global.adReqFreqConfigDto.shareStatus = true;
        // Only "feed" is listed, so "feed" becomes blocked while "splash" stays open.
        global.adReqFreqConfigDto.unusedSharePoolPositionList = new ArrayList<>(Collections.singletonList("feed"));
        // saveAdShowRecord writes the record and its time under one hidden (empty) key, the time overwriting the
        // record; so the cached record is put in place as that store holds it, and the server (down) path reads it.
        MmkvFactory.getMmkv("").encode("", JSON.toJSONString(global));

        AdConfigManager2 manager = AdConfigManager2.getInstance();
        manager.refreshFromCache();
        // The config is applied asynchronously, so this waits up to 5 s for "feed" to become
        // blocked.
        for (int i = 0; i < 250 && !manager.isBlocked("feed"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(AdConfigManager2.isFeatureEnabled());
        assertTrue(manager.isBlocked("feed"));
        assertFalse(manager.isBlocked("splash"));
        assertEquals(5, manager.getRetryCount());
    }
}
