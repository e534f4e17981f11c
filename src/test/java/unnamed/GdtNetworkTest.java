package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J28: the GDT network through its init and its reward-video loader, on the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GdtNetworkTest {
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
        GdtSdkPlugin sdk = new GdtSdkPlugin();
        sdk.doLoad(RuntimeEnvironment.getApplication(), AdConfig.builder().appName("1100000001").build());
        assertTrue(sdk.isReady());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("7000000001");
        item.setAdType(6);
        RewardVideoAdWrapper loader = new RewardVideoAdWrapper(activity, sdk, item, listener, new AdSlot2(), "scene-1");
        loader.load();
        idle();
        assertEquals(Arrays.asList("loaded"), events);

        loader.show(activity, 0);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup adView = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        adView.performClick();
        adView.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "rewarded", "clicked", "closed"), events);
    }
}
