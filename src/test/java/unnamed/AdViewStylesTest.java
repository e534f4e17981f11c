/*
 * Robolectric tests that build ad views through AdViewFactory for several style numbers and check
 * what each one shows. They cover pictures filling multi-picture and interaction strips, the close
 * control and its listener call, fallback styles for ads without pictures, controls laid out on a
 * 400 by 1000 dp mdpi screen, a shake setting on a view without a banner area, and refitting a
 * video that has no size at first. ad() makes a stub BaseAd whose picture list is n copies of a
 * bundled drawable, so images load without a network, and whose close is recorded in events.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talratra.guang.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Native and interaction ads in the styles AdViewFactoryTest leaves out: pictures, close, empty material. */
@RunWith(RobolectricTestRunner.class)
public class AdViewStylesTest {
    /**
     * events collects the listener calls of ads built by ad(). JUnit creates a new instance for
     * each test, so the list starts empty every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /** A network's native ad with the given number of pictures; its close reaches the listener. */
    private BaseAd<Object> ad(int pictures) {
        AdListener2 listener = new AdListener2() {
            @Override public void onAdLoaded() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdFailed(String error) { }
            @Override public void onSkippedVideo() { }
        };
        List<String> urls = Collections.nCopies(pictures, "drawable://" + R.drawable.views_placeholder);
        return new BaseAd<Object>(new Object(), listener) {
            @Override public String getImageUrl() { return "Title"; }
            @Override public List<String> getKeys() { return urls; }
        };
    }

    /**
     * Waits up to 150 rounds of 20 ms for the drawable, running main-looper tasks each round. It
     * never fails on timeout and leaves that to the caller's assertNotNull.
     */
    private static void waitForImages(ImageView image) throws InterruptedException {
        for (int i = 0; i < 150 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void multiPictureAdFillsEachPictureOfStyle4() throws Exception {
        ImageLoaderHelper.initLoader(app);
        FrameLayout root = new FrameLayout(app);
        BaseAd<Object> ad = ad(3);
        // Style 4 with the loading flag set gives a MultiImageNativeAdView. Its bannerContainer is
        // attached to root before the ad is bound.
        AdView2 view = AdViewFactory.createViewChecked(4, app, root, ad, true);
        assertTrue(view instanceof MultiImageNativeAdView);
        MultiImageNativeAdView multi = (MultiImageNativeAdView) view;
        root.addView(multi.bannerContainer);

        multi.setNativeDate(ad);

        LinearLayout pictures = multi.bannerContainer.findViewById(R.id.multiple_img_container);
        // Checks the first three children of the container, one for each picture of ad(3).
        for (int i = 0; i < 3; i++) {
            waitForImages((ImageView) pictures.getChildAt(i)); // the pictures load on worker threads in any order
            assertNotNull("picture " + i, ((ImageView) pictures.getChildAt(i)).getDrawable());
        }
    }

    @Test
    public void closeButtonRemovesTheNativeAdAndReportsClose() {
        FrameLayout root = new FrameLayout(app);
        BaseAd<Object> ad = ad(1);
        // Style 21 gives a MarqueeAdView, the native view whose close control is tested.
        BaseNativeAdView view = (BaseNativeAdView) AdViewFactory.createViewChecked(21, app, root, ad, true);
        assertTrue(view instanceof MarqueeAdView);
        root.addView(view.bannerContainer);
        view.setNativeDate(ad);

        View close = view.bannerContainer.findViewById(R.id.close_btn);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Clicking close detaches the container from its parent and calls onAdClosed once, so
        // events holds exactly one "closed".
        close.performClick();

        assertNull(view.bannerContainer.getParent());
        assertEquals(Collections.singletonList("closed"), events);
    }

    @Test
    public void adWithoutMaterialGetsTheFixedStyles() {
        BaseAd<Object> empty = ad(0);
        // With no pictures and the loading flag set, style 3 gives NativeAdLayoutHolder and type
        // 17 gives NativeAdCardView.
        assertTrue(AdViewFactory.createViewChecked(3, app, new FrameLayout(app), empty, true)
                instanceof NativeAdLayoutHolder);
        assertTrue(AdViewFactory.createViewForType(17, app, new FrameLayout(app), empty, true)
                instanceof NativeAdCardView);
        // without the loading flag the style is kept
        assertTrue(AdViewFactory.createViewChecked(3, app, new FrameLayout(app), empty, false) instanceof NewsAdView);
    }

    @Test
    public void defaultInteractionStyleShowsAtMostThreePicturesInItsStrip() {
        ImageLoaderHelper.initLoader(app);
        FrameLayout root = new FrameLayout(app);
        BaseAd<Object> ad = ad(5);
        // Type 99 gives the interaction view InteractionAdView2.
        BannerListener view = AdViewFactory.createViewForType(99, app, root, ad, true);
        assertTrue(view instanceof InteractionAdView2);
        InteractionAdView2 interaction = (InteractionAdView2) view;
        root.addView(interaction.bannerContainer);

        interaction.setNativeDate(ad);

        LinearLayout strip = interaction.bannerContainer.findViewById(R.id.naive_interction_little_img_container);
        // Five pictures are given, but the strip holds only three children, and the strip is
        // visible.
        assertEquals(3, strip.getChildCount());
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    /** The control's word as a user reads it, and the control wholly on the 1000-px screen inside its ad view. */
    private static void assertShownOnScreen(FrameLayout root, View adView, View control, int word) {
        // Clearing root first lets the helper be reused for several ad views in one test.
        root.removeAllViews();
        root.addView(adView);
        View screen = root.getRootView(); // one layout pass (idling would also run the splash countdown to its close)
        // Measuring and laying out the root view by hand, at its own size, gives every child real
        // bounds without idling the looper.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        // The text is compared with the resource string, so the check is on the word a user reads
        // and not on an id.
        assertEquals(root.getContext().getString(word), ((TextView) control).getText().toString());
        assertTrue(control.isShown());
        Rect onScreen = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible. A visible height
        // equal to the full height means nothing is clipped. A bottom of at most 1000 keeps the
        // control within the 1000 px screen, since at mdpi 1 dp is 1 px.
        assertTrue(control.getGlobalVisibleRect(onScreen));
        assertFalse(onScreen.isEmpty());
        assertEquals(control.getHeight(), onScreen.height());
        assertTrue(onScreen.bottom <= 1000);
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp-mdpi")
    public void closeAndSkipControlsShowTheirWordOnScreen() {
        ImageLoaderHelper.initLoader(app);
        // A set-up activity gives the views a window, so their layout and visibility are those of
        // a screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        BaseAd<Object> ad = ad(1);

        BaseNativeAdView nativeView = (BaseNativeAdView) AdViewFactory.createViewChecked(21, activity, root, ad, true);
        nativeView.setNativeDate(ad);
        assertShownOnScreen(root, nativeView.bannerContainer, nativeView.getCloseButton(), R.string.yg_sdk_ad_close);

        InteractionAdView2 interaction = (InteractionAdView2) AdViewFactory.createViewForType(99, activity, root, ad, true);
        interaction.setNativeDate(ad);
        assertShownOnScreen(root, interaction.bannerContainer, interaction.getCloseButton(), R.string.yg_sdk_ad_close);

        // a splash loader wraps the style's view in the splash view of its slot's container
        AdSlot2 slot = new AdSlot2();
        slot.setContainer(root);
        // The SplashAdLoader is built with only the activity and the slot, since only wrapCallback
        // is used here.
        SplashNativeAdView splash = (SplashNativeAdView) new SplashAdLoader(activity, null, null, null, slot, null)
                .wrapCallback(AdViewFactory.createViewChecked(3, activity, root, ad, true));
        splash.setNativeDate(ad);
        // The splash wrapper's control reads the skip word, not close.
        assertShownOnScreen(root, splash.bannerContainer, splash.getCloseButton(), R.string.yg_sdk_ad_skip);
    }

    @Test
    public void shakeOfType51OnAViewWithoutBannerAreaStillBindsTheAd() {
        BaseAd<Object> ad = ad(3);
        BaseNativeAdView view = (BaseNativeAdView) AdViewFactory.createViewChecked(4, app, new FrameLayout(app), ad, true);
        // Style 4 built on the application context has no banner container. With shake enabled and
        // type 51, setNativeDate still records this view as the ad's adView.
        assertNull(view.getBannerContainer());
        view.setShakeEnabled(true);
        view.setShakeType(51);
        view.setNativeDate(ad);
        assertSame(view, ad.adView);
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp-mdpi")
    public void videoWithoutHeightAtItsFirstLayoutIsFittedOnceItHasOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FrameLayout video = new FrameLayout(activity); // the network's video view, empty until its video is ready
        BaseAd<Object> ad = new AdViewFactoryTest.NewsAd() {
            @Override public View createView() { return video; }
        };
        NewsAdView view = (NewsAdView) AdViewFactory.createViewChecked(3, activity, root, ad, true);
        root.addView(view.bannerContainer);
        view.setNativeDate(ad);
        // The first 100 ms lets the view lay out while the video view is still empty, so it has no
        // height yet.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        video.addView(new View(activity), 100, 600); // a portrait video
        // Another 100 ms runs the layout pass after the video child arrives, and that pass fits
        // the banner container.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(224, view.getBannerContainer().getHeight()); // 16:9 of the 400 px width
    }
}
