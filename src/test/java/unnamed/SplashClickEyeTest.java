/*
 * Tests the CSJ splash click-eye flow, which runs through the SplashAdManager singleton, and
 * SplashConfig's timeout lookup. showAndCloseSplash loads and shows a type 7 splash on one
 * activity and clicks its close, leaving the manager ready to show. SplashAdHelper on a second
 * activity must then add the small window to that page's content, and closing the window must
 * clear the manager's references. Each manager test calls release() first because the singleton
 * keeps its state between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.time.Duration;

/**
 * The CSJ splash's small "click-eye" window carried to the next page (SplashAdHelper, SplashClickEyeListener),
 * and the splash timeout by user group (SplashConfig).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashClickEyeTest {
    /**
     * The ad id is also the search key: ad view titles end with it, and the click-eye window's
     * title ends with "click-eye " followed by it.
     */
    private static final String CODE_ID = "887000017";

    /**
     * A listener that ignores every callback, for tests that check state on the manager rather
     * than events.
     */
    private static final AdListener2 QUIET = new AdListener2() {
        @Override public void onAdLoaded() { }
        @Override public void onAdClicked() { }
        @Override public void onAdClosed() { }
        @Override public void onAdFailed(String error) { }
        @Override public void onSkippedVideo() { }
    };

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's ad view whose title ends with the given text, searched from root. */
    private static ViewGroup adViewOf(View root, String title) {
        // Depth-first search in child order. A TextView whose text ends with the title yields its
        // parent, and the first match wins. It returns null when nothing matches, which the tests
        // use to assert that a window is gone.
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith(title)) {
            return (ViewGroup) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ViewGroup found = adViewOf(((ViewGroup) root).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Shows a CSJ click-eye splash on the splash page and closes it there: the small window waits for the next page. */
    private static void showAndCloseSplash() {
        Activity splashPage = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(splashPage);
        splashPage.setContentView(container);
        AdSlot2 slot = new AdSlot2();
        slot.setContainer(container);
        TtSdkInitializer sdk = new TtSdkInitializer();
        // The SDK is loaded with an empty callback, and the main looper is idled before the loader
        // is created.
        sdk.loadAd(RuntimeEnvironment.getApplication(), AdConfig.builder().appKey("5000001").build(), (ok, m) -> { });
        idle();
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(CODE_ID);
        item.setAdType(7);
        item.setUseIcon(true);
        AdLoader loader = new AdLoaderFactoryImpl().createLoader(splashPage, sdk, item, QUIET, slot, "scene-splash");
        loader.setBiddingEnabled(false);
        loader.load();
        idle();
        loader.show(splashPage, 0);
        idle();
        // Clicks the child at index 1 of the splash ad view on the splash page, the same gesture
        // used later to close the window on the next page.
        adViewOf(container, CODE_ID).getChildAt(1).performClick();
        idle();
    }

    @Test
    public void nextPageShowsTheClickEyeWindowAndItsCloseEndsIt() {
        SplashAdManager manager = SplashAdManager.getInstance();
        // Clears state left by an earlier test, so readyToShow and clickEyeShown reflect only this
        // test's actions.
        manager.release();
        showAndCloseSplash();
        assertTrue(manager.readyToShow);

        Activity nextPage = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = nextPage.findViewById(android.R.id.content);
        new SplashAdHelper(nextPage).showSplashAd();
        // Idling for a full second rather than plain idle() also runs main-thread work that
        // showSplashAd posted with a delay, before the window is searched for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ViewGroup clickEye = adViewOf(content, "click-eye " + CODE_ID);
        assertNotNull("the small window is on the next page", clickEye);
        assertTrue(manager.clickEyeShown);

        clickEye.getChildAt(1).performClick();
        assertNull(adViewOf(content, "click-eye " + CODE_ID));
        // Closing the small window must drop both the manager's ad reference and its stored splash
        // view.
        assertNull(manager.splashAdRef);
        assertNull(manager.splashView);
    }

    @Test
    public void nothingIsCarriedOverWhenTheClickEyeIsNotReady() {
        SplashAdManager manager = SplashAdManager.getInstance();
        manager.release();
        Activity nextPage = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = nextPage.findViewById(android.R.id.content);
        // A splash view is present but the manager has just been released without a splash being
        // shown. showSplashAd must then add nothing and still clear the view.
        manager.splashView = new View(nextPage);

        new SplashAdHelper(nextPage).showSplashAd();
        idle();

        assertEquals(0, content.getChildCount());
        assertNull(manager.splashView);
        assertFalse(manager.clickEyeShown);
    }

    @Test
    public void splashTimeoutIsTheUserGroupsRowAndFiveSecondsWhenTheRowHasNone() throws Exception {
        // The constructor is not accessible, so setAccessible lets the test build its own
        // instance.
        Constructor<SplashConfig> make = SplashConfig.class.getDeclaredConstructor();
        make.setAccessible(true);
        SplashConfig config = make.newInstance();
        int group = TokenValidator.getCurrentCheckDigit();
        // Rows are built around the current check digit. The row for group + 1 has timeout 2 and
        // must be ignored. The matching row has no timeout, so getTimeout falls back to 5 and
        // hasTimeout still reports true.
        config.setCachedIds("[{\"userGroup\":" + (group + 1) + ",\"timeout\":2},{\"userGroup\":" + group + "}]");
        assertEquals(5, config.getTimeout());
        assertTrue(config.hasTimeout());
    }
}
