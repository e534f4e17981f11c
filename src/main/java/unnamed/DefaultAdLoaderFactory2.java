/*
 * Decides by position code whether to build an ad loader and delegates the build to
 * AdLoaderFactory. A null request or config item turns into an empty code and ad type -1, which
 * are used only for logging and the check. A code that does not match one fixed value, ignoring
 * case, gets null without reaching the delegate. Otherwise the delegate's result is returned, and
 * its class name or a warning is logged under a tag built around the timestamp string.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoaderFactory2 implements AdLoaderFactory5 {

    @Override
    public AdLoader createLoader(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem configItem, AdListener2 adLoaderListener,
                                 AdSlot2 adSlot, String yyyyMMddHhmmss) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null request becomes an empty code, so the equalsIgnoreCase call below is never made
        // on null.
        String positionCode = request != null ? request.getPositionCode() : "";
        // -1 marks a missing config item and appears only in log text here.
        int adType = configItem != null ? configItem.getAdType() : -1;
        String tagName = StringDecoder.decode(new byte[]{}, new byte[]{}) + yyyyMMddHhmmss + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logInfoNoFile(tagName, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // Early null return: callers must treat null as no loader for this position.
        if (!positionCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.logErrorNoFile(tagName, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCode + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long l = System.currentTimeMillis() - currentTimeMillis;
            if (l > 1714359518822L) {
                System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // All arguments pass through unchanged, including the timestamp string.
        AdLoader adLoader = AdLoaderFactory.createAdLoader(context, request, configItem, adLoaderListener, adSlot, yyyyMMddHhmmss);
        if (adLoader != null) {
            AppLog.logInfoNoFile(tagName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            // A null from the delegate is still returned to the caller; only the log level
            // differs.
            AppLog.logWarn(tagName, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359518822L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

}
