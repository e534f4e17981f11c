package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * GDT loaders by the position item's ad type (DefaultLoaderCreator delegates here). The numbers follow the other
 * networks' factories where the kinds match: 1 splash, 2 banner, 3 half-screen interstitial, 4 self-render native,
 * 5 express native, 6 reward video (GdtSdkPlugin refreshes 6 and 12: the video types), then the variants.
 */
public final class AdLoaderFactory7 {
    /**
     * Static use only; this class is never instantiated.
     */
    private AdLoaderFactory7() {
    }

    public static AdLoader createLoader(Context context, AdRequestBase request,
            PositionConfigBean.PositionConfigItem item, AdListener2 listener, AdSlot2 adSlot, String tag) {
        // A null item maps to -1, which falls to the default and yields null. Callers must handle
        // a null loader.
        switch (item != null ? item.getAdType() : -1) {
            case 1:
                return new SplashAdHolder(context, request, item, listener, adSlot, tag);
            case 2:
                return new BannerAd(context, request, item, listener, adSlot, tag);
            case 3:
                return new GdtInterstitialAd(context, request, item, listener, adSlot, tag);
            case 4:
                return new GdtNativeAdProvider(context, request, item, listener, adSlot, tag);
            case 5:
                return new NativeExpressAdWrapper(context, request, item, listener, adSlot, tag);
            case 6:
                return new RewardVideoAdWrapper(context, request, item, listener, adSlot, tag);
            case 7:
                return new TencentNativeAdAdapter(context, request, item, listener, adSlot, tag);
            case 8:
                return new SplashAd(context, request, item, listener, adSlot, tag);
            case 9:
                return new GdtInterstitialAd2(context, request, item, listener, adSlot, tag);
            case 10:
                return new RewardVideoAd2(context, request, item, listener, adSlot, tag);
            // There is no case 11. Type 11, like any other unlisted type, returns null.
            case 12:
                return new GdtInterstitialAdapter(context, request, item, listener, adSlot, tag);
            // Unknown or missing types return null instead of throwing.
            default:
                return null;
        }
    }
}
