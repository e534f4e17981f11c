/*
 * Links a SplashAdManager animation listener to a CSJSplashAd. When the splash animation ends, it
 * shows the ad's click-eye view in the container held by the ClickEyeListener, then resets the
 * shared SplashAdManager singleton. Both references are fixed when the callback is constructed.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

public class SplashAdCallback implements SplashAdManager.SplashAdListener {
    public final CsjSplashAdWrapper.ClickEyeListener splashConfig;
    public final CSJSplashAd splashAd;

    public SplashAdCallback(CsjSplashAdWrapper.ClickEyeListener clickEyeListener, CSJSplashAd cSJSplashAd) {
        this.splashConfig = clickEyeListener;
        this.splashAd = cSJSplashAd;
    }

    @Override // unnamed.SplashAdManager.SplashAdListener
    public void onAnimationEnd() {
        long time = System.currentTimeMillis();
        this.splashAd.showSplashClickEyeView(this.splashConfig.container);
        SplashAdManager.getInstance().reset();

        long timee = System.currentTimeMillis() - time;
        if (timee > 1714359518703L) {
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.SplashAdManager.SplashAdListener
    public void onAnimationStart(int i) {
        long time = System.currentTimeMillis();
        //NOP
        long timee = System.currentTimeMillis() - time;
        if (timee > 1714359518703L) {
            System.out.println(timee + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
