/*
 * Checks SplashNativeAdView's close handling. Once setNativeDate binds an ad, four seconds of
 * main-looper time must fill the close ring, report onAdClosed exactly once and detach
 * bannerContainer from its parent. The second test clicks the close button instead and expects the
 * same single close and removal. Listeners count closes in a one-element array so that the
 * anonymous classes can update it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The splash view's close ring counts down three seconds, then closes the ad and reports it. */
@RunWith(RobolectricTestRunner.class)
public class SplashCountdownTest {

    @Test
    public void countdownEndsClosesTheAd() {
        Application app = RuntimeEnvironment.getApplication();
        final int[] closed = {0};
        AdListener2 listener = new AdListener2() {
            @Override public void onAdLoaded() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { closed[0]++; }
            @Override public void onAdFailed(String error) { }
            @Override public void onSkippedVideo() { }
        };
        // An empty anonymous subclass of BaseAd wraps a plain object and the counting listener,
        // which is all setNativeDate is given here.
        BaseAd<Object> ad = new BaseAd<Object>(new Object(), listener) { };
        FrameLayout root = new FrameLayout(app);
        SplashNativeAdView splash = new SplashNativeAdView(app, root);
        // The container is attached to root so that its removal can be observed later through
        // getParent().
        root.addView(splash.bannerContainer);

        splash.setNativeDate(ad);
        assertEquals(0, closed[0]);
        // Four seconds leaves one second of slack beyond the three-second countdown. The count was
        // still 0 before idling, so the close comes from the timer, not from binding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // getCloseProgressOf reads the ring's progress; 1 means the countdown completed.
        assertEquals(1f, SplashNativeAdView.getCloseProgressOf(splash).getProcess(), 0.001f);
        assertEquals(1, closed[0]);
        assertNull(splash.bannerContainer.getParent());
    }

    @Test
    public void closingOnScreenBeforeTheRingEndsReportsOneClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] closed = {0};
        AdListener2 listener = new AdListener2() {
            @Override public void onAdLoaded() { }
            @Override public void onAdClicked() { }
            @Override public void onAdClosed() { closed[0]++; }
            @Override public void onAdFailed(String error) { }
            @Override public void onSkippedVideo() { }
        };
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // Same setup as the first test, but inside an activity's content view rather than a bare
        // application context.
        SplashNativeAdView splash = new SplashNativeAdView(activity, root);
        root.addView(splash.bannerContainer);
        splash.setNativeDate(new BaseAd<Object>(new Object(), listener) { });

        // No looper time passes, so the single close and the removal come from the click alone,
        // before the ring ends.
        splash.getCloseButton().performClick();

        assertNull(splash.bannerContainer.getParent());
        assertEquals(1, closed[0]);
    }
}
