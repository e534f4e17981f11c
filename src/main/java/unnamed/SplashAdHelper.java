/*
 * Shows a small floating view of a splash ad on an activity once the ad is ready, and removes it
 * when the ad reports the view closed. showSplashAd reads shared state from the SplashAdManager
 * singleton: its readiness flag, a soft reference to the CSJSplashAd and that ad's view. It asks
 * the manager to attach the view to the activity's content frame, then registers a
 * ClickEyeListener on the ad. The listener's close callback removes the view and resets the
 * manager.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.SoftReference;

public class SplashAdHelper {

    public final Activity activity;

    public SplashAdHelper(Activity activity) {
        this.activity = activity;
    }

    public void showSplashAd() {
        long startTime = System.currentTimeMillis();
        SplashAdManager manager = SplashAdManager.getInstance();
        // When the manager is not ready, its state is reset and nothing is attached.
        if (!manager.readyToShow) {
            // 广告未就绪
            manager.reset();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518742L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        SplashAdManager currentManager = SplashAdManager.getInstance();
        SoftReference<CSJSplashAd> adRef = currentManager.splashAdRef;
        // The ad is held through a SoftReference, so it may already have been cleared; then no
        // view is attached.
        CSJSplashAd ad = adRef != null ? adRef.get() : null;
        ViewGroup adLayout = null;
        if (ad != null) {
            ViewGroup parent = (ViewGroup) activity.findViewById(android.R.id.content);
            SplashClickEyeListener attachListener = new SplashClickEyeListener(this, ad, currentManager);
            if (parent != null) {
                View adView = currentManager.splashView;
                if (adView != null) {
                    adLayout = currentManager.attachClickEye(adView, parent, attachListener);
                }
            }
        }

        // A null layout means the ad, the content frame or the manager's view was missing, or
        // attachClickEye returned nothing, so no listener is registered.
        if (adLayout == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518742L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Passing 0 for both animations turns off the activity transition animation.
        activity.overridePendingTransition(0, 0);
        SoftReference<CSJSplashAd> clickEyeAdRef = manager.splashAdRef;
        // The ad is read again from the soft reference and may be gone; the listener is then built
        // but not registered.
        CSJSplashAd clickEyeAd = clickEyeAdRef != null ? clickEyeAdRef.get() : null;
        ClickEyeListener clickEyeListener = new ClickEyeListener(adLayout, clickEyeAd);
        if (clickEyeAd != null) {
            clickEyeAd.setSplashClickEyeListener(clickEyeListener);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518742L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static class ClickEyeListener implements CSJSplashAd.SplashClickEyeListener {

        /**
         * The view is held softly so the listener does not keep it alive, and the reference is
         * cleared after close so a repeated close only resets the manager.
         */
        public SoftReference<View> viewRef;

        public ClickEyeListener(View view, CSJSplashAd ad) {
            this.viewRef = new SoftReference<>(view);
            new SoftReference<>(ad);
        }

        @Override
        public void onSplashClickEyeClose() {
            long startTime = System.currentTimeMillis();
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setVisibility(View.GONE);
                ViewUtils2.removeFromParent(viewRef.get());
                viewRef = null;
            }

            SplashAdManager manager = SplashAdManager.getInstance();
            // The manager is reset on every close, even when the view was already collected.
            manager.reset();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeClick() {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd ad) {
            long startTime = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518756L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
