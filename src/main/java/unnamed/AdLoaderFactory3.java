package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The Kuaishou loaders by the position's ad type (DefaultAdLoaderFactory delegates here). The numbering follows the
 * other networks' factories: 1 splash, 2 reward video, 4 native, 5 full-screen video, 6 feed, 8 draw video,
 * 11 native shown as an interstitial; any other type has no Kuaishou loader (null).
 */
public class AdLoaderFactory3 {
    /** A Kuaishou loader when the position's source is the Kuaishou network (AdLoaderFactory2 asks first), else null. */
    public static AdLoader createLoader(Context context, AdRequestBase request,
            PositionConfigBean.PositionConfigItem item, AdListener2 listener, AdSlot2 adSlot, String tag) {
        // Only a KuaishouAdSource request with a config item gets a loader; null tells the caller
        // this factory has none.
        if (!(request instanceof KuaishouAdSource) || item == null) {
            return null;
        }
        // createAdLoader skips these checks: it accepts any request type, and a null item throws
        // there.
        return createAdLoader(context, request, item, listener, adSlot, tag);
    }

    public static AdLoader createAdLoader(Context context, AdRequestBase request,
            PositionConfigBean.PositionConfigItem item, AdListener2 listener, AdSlot2 adSlot, String tag) {
        // Every type gets the same six arguments; types 3, 7, 9, 10 and anything above 11 fall to
        // default and return null.
        switch (item.getAdType()) {
            case 1:
                return new SplashAdPresenter(context, request, item, listener, adSlot, tag);
            case 2:
                return new KsRewardVideoProvider(context, request, item, listener, adSlot, tag);
            case 4:
                return new KsNativeAdLoader(context, request, item, listener, adSlot, tag);
            case 5:
                return new KsFullScreenVideoAdapter(context, request, item, listener, adSlot, tag);
            case 6:
                return new FeedAdLoader(context, request, item, listener, adSlot, tag);
            case 8:
                return new DrawAdProvider(context, request, item, listener, adSlot, tag);
            case 11:
                // Type 11 has its own loader class, separate from the native loader of type 4.
                return new TypeElevenAdLoader(context, request, item, listener, adSlot, tag);
            default:
                return null;
        }
    }
}
