/*
 * Builds the ad loader for one request by checking the request's position code and then switching
 * on the config item's ad type. A request whose position code differs from the single accepted
 * code returns null with an error log and builds no loader. Otherwise each listed ad type maps to
 * one loader class, and every class gets the same six constructor arguments. Every path logs under
 * a tag built from reqId, so all lines for one request can be grouped. Elapsed time is measured
 * from entry and compared against a fixed threshold before each return.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactoryImpl implements AdLoaderFactory5 {

    @Override
    public AdLoader createLoader(Context context, AdRequestBase adRequestData,
                                   PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener,
                                   AdSlot2 adSlot, String reqId) {
        long g  = System.currentTimeMillis();

        // A null request gives an empty position code and a null config item gives ad type -1, so
        // the logging and checks below never dereference either argument. With -1 no case in the
        // switch matches, so the result is null.
        String poolName = (adRequestData != null ? adRequestData.getPositionCode() : "");
        int adType = (positionConfigItem != null ? positionConfigItem.getAdType() : -1);
        // The tag wraps reqId between two decoded pieces, and every log call in this method reuses
        // it.
        String tag = (StringDecoder.decode(new byte[]{}, new byte[]{}) + reqId) + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logInfoNoFile(tag, (new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(poolName).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adType).toString()));
        AdLoader adLoader = null;

        // A position code that differs from the accepted code, even when case is ignored, is
        // rejected here before any loader is built. The error log names that position code.
        if (!poolName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + poolName + StringDecoder.decode(new byte[]{}, new byte[]{}));

            long l = System.currentTimeMillis() - g;
            if (l > 1714359518698L) {
                System.out.println(l
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        // This second test is case-sensitive. A code that passed the check above only because case
        // was ignored skips the switch, so it ends with a null loader and the warning below.
        if ((adRequestData != null ? adRequestData.getPositionCode() : "").equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // The ad type is read again the same way as adType. Example: type 4 gives a
            // NativeFeedAdLoader and type 22 a SplashAdLoader. Values not listed, such as 3 or 9,
            // leave adLoader null.
            switch ((positionConfigItem != null ? positionConfigItem.getAdType() : -1)) {
                case 1: {
                    adLoader = new BiddingAdLoader(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 2: {
                    adLoader = new RewardVideoAdapter(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 4: {
                    adLoader = new NativeFeedAdLoader(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 5: {
                    adLoader = new FullScreenVideoAdapter(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 6: {
                    adLoader = new NativeAdLoader(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 7: {
                    adLoader = new CsjSplashAdWrapper(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 8: {
                    adLoader = new TtDrawFeedAdLoader(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 12: {
                    adLoader = new AdLoaderType12(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 15: {
                    adLoader = new ExpressInteractionAd(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 16: {
                    adLoader = new NativeExpressAd(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 17: {
                    adLoader = new ExpressFeedAd(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 20: {
                    adLoader = new TtExpressBannerAd(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 21: {
                    adLoader = new TtNativeAdLoader(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 22: {
                    adLoader = new SplashAdLoader(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 25: {
                    adLoader = new TtFullVideoAdapter(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }

                case 27: {
                    adLoader = new FullScreenVideoAd2(context, adRequestData, positionConfigItem, adListener, adSlot, reqId);
                    break;
                }
            }
        }

        // A built loader is logged by its simple class name. A null result logs a warning that
        // includes the unmatched adType.
        if (adLoader != null) {
            AppLog.logInfoNoFile(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLog.logWarn(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long l = System.currentTimeMillis() - g;
        if (l > 1714359518698L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // Callers must handle null, which is returned both for a rejected position code and for an
        // unsupported ad type.
        return adLoader;
    }
}
