/*
 * Builds the ad loader for one request. It logs the position code and ad type, then rejects any
 * request whose position code does not match one expected code by returning null. Otherwise it
 * delegates to AdLoaderFactory3 and logs either the simple class name of the returned loader or a
 * warning naming the ad type. Elapsed time is measured on both paths but printed only above a very
 * large threshold.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultAdLoaderFactory implements AdLoaderFactory5 {
    @Override
    public AdLoader createLoader(Context context, AdRequestBase policy, PositionConfigBean.PositionConfigItem configItem, AdListener2 callback, AdSlot2 slot, String requestId) {
        long startTime = System.currentTimeMillis();
        // A null policy or config item falls back to an empty code and type -1, so the logging and
        // comparison below never dereference them.
        String positionCode = policy != null ? policy.getPositionCode() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        String log = StringDecoder.decode(new byte[]{}, new byte[]{}) + requestId + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logInfoNoFile(log, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // The comparison ignores case; any other code returns null here, so callers must handle a
        // null loader.
        if (!positionCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.logErrorNoFile(log, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCode + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentThreadTimeMillis = System.currentTimeMillis() - startTime;
            if (currentThreadTimeMillis > 1714359519399L) {
                System.out.println(currentThreadTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader loader = AdLoaderFactory3.createAdLoader(context, policy, configItem, callback, slot, requestId);
        if (loader != null) {
            AppLog.logInfoNoFile(log, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getClass().getSimpleName());
        } else {
            AppLog.logWarn(log, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentThreadTimeMillis2 = System.currentTimeMillis() - startTime;
        if (currentThreadTimeMillis2 > 1714359519399L) {
            System.out.println(currentThreadTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loader;
    }
}
