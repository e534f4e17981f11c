/*
 * Chooses and builds the ad loader for one request. It first compares the request's position code
 * with a single decoded string. Only on a match does it switch on the config's ad type and
 * construct one loader class, passing the six arguments through unchanged. A different position, a
 * null request or config, or an ad type with no case gives null, so callers must handle a null
 * loader. The whole call is timed, and a message is printed when the elapsed milliseconds exceed a
 * fixed constant.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory6 {
    public static AdLoader createLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem config, AdListener2 listener, AdSlot2 adSlot2, String token) {
        long startTime = System.currentTimeMillis();
        // A null request becomes an empty position code, so the equals call below always has a
        // non-null receiver.
        String position = request == null ? "" : request.getPositionCode();
        // A null config maps to -1. No case matches -1, so the switch falls to the default and the
        // loader is null.
        int adType = config == null ? -1 : config.getAdType();
        AdLoader adLoader;
        // Calling equals on position rather than on the decoded value works because position is
        // never null at this point.
        if (position.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The case values skip 11. A config with ad type 11 therefore gets null, the same as
            // any unlisted type.
            switch (adType) {
                case 2:
                    adLoader = new AdLoaderType2(context, request, config, listener, adSlot2, token);
                    break;
                case 3:
                    adLoader = new BaiduFeedAdLoader(context, request, config, listener, adSlot2, token);
                    break;
                case 4:
                    adLoader = new BaiduNativeAd(context, request, config, listener, adSlot2, token);
                    break;
                case 5:
                    adLoader = new BaiduFeedAd2(context, request, config, listener, adSlot2, token);
                    break;
                case 6:
                    adLoader = new BaiduRewardVideoAdapter(context, request, config, listener, adSlot2, token);
                    break;
                case 7:
                    adLoader = new BaiduAdViewLoader(context, request, config, listener, adSlot2, token);
                    break;
                case 8:
                    adLoader = new BaiduFeedAd(context, request, config, listener, adSlot2, token);
                    break;
                case 9:
                    adLoader = new BaiduExpressLoader(context, request, config, listener, adSlot2, token);
                    break;
                case 10:
                    adLoader = new AdLoaderType10(context, request, config, listener, adSlot2, token);
                    break;
                case 12:
                    adLoader = new BaiduNativeAdLoader(context, request, config, listener, adSlot2, token);
                    break;
                case 13:
                    adLoader = new BaiduFeedAdLoader2(context, request, config, listener, adSlot2, token);
                    break;
                case 14:
                    adLoader = new BaiduFullVideoAd(context, request, config, listener, adSlot2, token);
                    break;
                case 15:
                    adLoader = new SplashAd2(context, request, config, listener, adSlot2, token);
                    break;
                // An unknown ad type is not an error here. The null simply goes back to the
                // caller.
                default:
                    adLoader = null;
                    break;
            }
        } else {
            // Every position other than the single one matched above produces no loader, whatever
            // the ad type is.
            adLoader = null;
        }
        // The timing covers only object construction, because each loader is built but not started
        // here.
        long endTime2 = System.currentTimeMillis();
        long costTime2 = endTime2 - startTime;
        if (costTime2 > 1714359518621L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
