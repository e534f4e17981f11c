/*
 * Adapts SplashAdManager.SplashAdListener callbacks for one CSJ splash ad. When the splash
 * animation ends, it shows the ad's click-eye view in the host activity's content frame and then
 * notifies the manager. Animation start does nothing beyond the timing check.
 */
package unnamed;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashClickEyeListener implements SplashAdManager.SplashAdListener {
    public final SplashAdHelper host;
    public final CSJSplashAd splashAd;
    public final SplashAdManager callback;

    public SplashClickEyeListener(SplashAdHelper host, CSJSplashAd splashAd, SplashAdManager callback) {
        this.host = host;
        this.splashAd = splashAd;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd() {
        long start = System.currentTimeMillis();
        // Attaches to android.R.id.content, the activity's root content container; the view is
        // shown before onClickEyeShown, so the manager is notified only afterwards.
        splashAd.showSplashClickEyeView((ViewGroup) host.activity.findViewById(android.R.id.content));
        callback.onClickEyeShown();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518749L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAnimationStart(int eventId) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518749L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
