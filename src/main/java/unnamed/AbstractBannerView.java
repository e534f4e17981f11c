/*
 * Base class for native banner ad views. The constructor attaches a countdown listener to the
 * title text view, and timed events are passed on to that listener. When icons are bound, it
 * builds an image holder around the banner container. The constructor calls initBannerView right
 * after the superclass constructor, so getTitleView must already work at that point. Subclasses
 * override getImageStyle to pick a non-default image style; the default 0 leaves the holder's own
 * style alone.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

/**
 * Banner 广告视图基类
 */
public abstract class AbstractBannerView extends BaseNativeAdView implements BannerListener {
    /**
     * Gets countdown updates from setTimedValue. It stays null until initBannerView finds a title
     * view or setBannerListener is called; until then, timed events are dropped.
     */
    private BannerEventListener bannerListener;

    public AbstractBannerView(Context context, ViewGroup container) {
        super(context, container);
        // This runs inside the constructor, so subclass field initializers have not run yet when
        // initBannerView and any overridden getTitleView execute.
        initBannerView();
    }

    @Override
    public void setAutoPlay(boolean enabled) {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519286L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void initBannerView() {
        long startTime = System.currentTimeMillis();
        TextView textView = getTitleView();
        if (textView != null) {
            // A listener is installed only when a title view exists. Without one, setTimedValue
            // does nothing unless a caller later supplies a listener through setBannerListener.
            setBannerListener(new CountdownTextView(textView));
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519286L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setTimedValue(int eventType) {
        long startTime = System.currentTimeMillis();
        if (bannerListener != null) {
            // The event type is passed on unchanged; it is up to the listener to interpret it.
            bannerListener.updateCountdown(eventType);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519286L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns 0, which bindIconListener treats as "no override". Subclasses return an ImageStyle
     * value to change how the holder renders.
     */
    @ImageStyle
    public int getImageStyle() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519286L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    public void setBannerListener(BannerEventListener listener) {
        long startTime = System.currentTimeMillis();
        this.bannerListener = listener;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519286L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindIconListener() {
        long startTime = System.currentTimeMillis();
        BannerImageHolder holder = new BannerImageHolder(getBannerContainer());
        int style = getImageStyle();
        // A style of 0 skips setImageStyle, so the holder keeps whatever style it starts with.
        if (style != 0) {
            holder.setImageStyle(style);
        }
        // The configured holder goes to bindImageHolder, which is inherited from the superclass,
        // to be attached to this view.
        bindImageHolder(holder);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519286L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeDate(BaseAd<?> data) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(data);
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1714359519286L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
