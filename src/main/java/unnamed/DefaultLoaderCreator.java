/*
 * Creates an ad loader only when the request's position code matches one fixed value, ignoring
 * case. Matching requests go to AdLoaderFactory7.createLoader, and everything else gets null. Each
 * outcome is logged under a tag built from slotFrom.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class DefaultLoaderCreator implements AdLoaderFactory5 {

    @Override
    public AdLoader createLoader(Context context, AdRequestBase requestParams,
                                 PositionConfigBean.PositionConfigItem configItem, AdListener2 listener,
                                 AdSlot2 adSlot, String slotFrom) {
        long start = System.currentTimeMillis();

        // Defaults of "" and -1 let logging and the match run when requestParams or configItem is
        // null. adType is used only in log text.
        String adLocation = requestParams != null ? requestParams.getPositionCode() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        String debugTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + slotFrom + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logInfoNoFile(debugTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLocation + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // 只处理匹配的来源，其他直接返回 null
        if (!adLocation.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            AppLog.logErrorNoFile(debugTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLocation + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359519460L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A null from the delegate is logged at warn level and returned unchanged.
        AdLoader adLoader = AdLoaderFactory7.createLoader(context, requestParams, configItem, listener, adSlot, slotFrom);
        if (adLoader != null) {
            AppLog.logInfoNoFile(debugTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLog.logWarn(debugTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long cost = System.currentTimeMillis() - start;
        // Prints the creation time only when it exceeds a fixed threshold.
        if (cost > 1714359519460L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
