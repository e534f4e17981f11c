package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adsource.kuaishousource.KuaishouInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J29: the Kuaishou network from its start: init, then a reward video through its loader factory. */
@RunWith(RobolectricTestRunner.class)
public class KuaishouNetworkTest {
    private final List<String> events = new ArrayList<>();
    private final AdListener2 listener = new AdListener2() {
        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdFailed(String error) {
            events.add("failed");
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onAdShown() {
            events.add("showed");
        }

        @Override
        public void onAdRewarded() {
            events.add("rewarded");
        }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndReportsClickAndClose() {
        new KuaishouInitializer().create(RuntimeEnvironment.getApplication());
        KuaishouAdSource sdk = new KuaishouAdSource();
        AdConfig config = AdConfig.builder().appId("ks-app").build();
        Bootstrap.preInit(RuntimeEnvironment.getApplication(), config);
        sdk.doLoad(RuntimeEnvironment.getApplication(), config);
        assertTrue(sdk.isReady());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("9000001");
        item.setAdType(2);
        AdLoader reward = new DefaultAdLoaderFactory().createLoader(activity, sdk, item, listener, new AdSlot2(), "ks");
        assertTrue(reward instanceof KsRewardVideoProvider);
        reward.setBiddingEnabled(false);
        reward.load();
        idle();
        reward.showAd(activity);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adView.performClick();
        adView.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "clicked", "closed"), events);
    }
}
