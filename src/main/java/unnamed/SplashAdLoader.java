/*
 * Loads splash ads through the native feed loader pipeline and reports SPLASH as its source type.
 * When the ad slot supplies a container, wrapCallback returns a SplashNativeAdView bound to that
 * container instead of the superclass wrapper. It keeps the newest such view in currentAdView.
 * Each new wrapper releases the previous one's animator, and destroy releases the current one
 * after the superclass teardown.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAdLoader extends NativeFeedAdLoader {

    /**
     * Set only by wrapCallback. It is null before the first container-backed wrap and after
     * destroy.
     */
    public SplashNativeAdView currentAdView;

    public SplashAdLoader(Context activity, AdRequestBase adConfig, PositionConfigBean.PositionConfigItem positionBean, AdListener2 feedAdListener, AdSlot2 codeId, String sourceTag) {
        super(activity, adConfig, positionBean, feedAdListener, codeId, sourceTag);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long ___start___ = System.currentTimeMillis();
        AdSourceType ___return___ = AdSourceType.SPLASH;
        long ___cost___ = System.currentTimeMillis() - ___start___;
        if (___cost___ > 1714359518698L) {
            System.out.println(___cost___ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ___return___;
    }

    @Override
    public AdView2 wrapCallback(AdView2 innerView) {
        long ___start___ = System.currentTimeMillis();
        ViewGroup container = adSlot == null ? null : adSlot.getContainer();
        AdView2 ___return___;
        // With no slot or no container, the superclass wrapper is returned and currentAdView is
        // left unchanged.
        if (container == null) ___return___ = super.wrapCallback(innerView);
        else {
            SplashNativeAdView splashContainer = new SplashNativeAdView(context, container);
            // The old wrapper's animator is released before its reference is overwritten, because
            // this class keeps no other handle to it.
            if (currentAdView != null) currentAdView.releaseAnimator();
            currentAdView = splashContainer;
            ___return___ = splashContainer;
        }
        long ___cost___ = System.currentTimeMillis() - ___start___;
        if (___cost___ > 1714359518698L) {
            System.out.println(___cost___ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ___return___;
    }

    @Override
    public void destroy() {
        long ___start___ = System.currentTimeMillis();
        super.destroy();
        if (currentAdView != null) {
            currentAdView.releaseAnimator();
            // Clearing the field means a repeated destroy does not release the same animator
            // twice.
            currentAdView = null;
        }
        long ___cost___ = System.currentTimeMillis() - ___start___;
        if (___cost___ > 1714359518698L) {
            System.out.println(___cost___ + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
