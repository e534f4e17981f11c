/*
 * Splash variant of the native ad adapter it extends, drawing into the slot's container when one
 * exists. wrapCallback creates a SplashNativeAdView there and keeps only the latest, releasing the
 * previous view's animator first. destroy2 runs the parent's cleanup, then releases the current
 * view's animator and drops it.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class SplashAd extends TencentNativeAdAdapter {

    /**
     * Latest view made by wrapCallback; null before the first one and after destroy2.
     */
    private SplashNativeAdView currentAd;

    public SplashAd(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem configItem,
            AdListener2 callback, AdSlot2 slot, String extra) {
        super(context, request, configItem, callback, slot, extra);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType result = AdSourceType.SPLASH;
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519466L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return result;
    }

    @Override
    public AdView2 wrapCallback(AdView2 callback) {
        long startTime = System.currentTimeMillis();
        // Without a slot or container there is nowhere to attach the splash view, so the parent's
        // wrapping is used.
        ViewGroup container = slot == null ? null : slot.getContainer();
        if (container == null) {
            AdView2 result = super.wrapCallback(callback);
            {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359519466L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            return result;
        }
        // In this branch the new view is returned in place of the given callback.
        SplashNativeAdView ad = new SplashNativeAdView(context, container);
        // The older view's animator is released before it is replaced, so a dropped view is not
        // left holding it.
        if (this.currentAd != null) {
            this.currentAd.releaseAnimator();
        }
        this.currentAd = ad;
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519466L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return ad;
    }

    @Override
    public void destroy2() {
        long startTime = System.currentTimeMillis();
        super.destroy2();
        // Clearing the field after release means a repeated destroy2 does nothing more here.
        if (this.currentAd != null) {
            this.currentAd.releaseAnimator();
            this.currentAd = null;
        }
        {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519466L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
