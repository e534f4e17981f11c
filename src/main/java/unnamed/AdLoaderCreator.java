/*
 * Checks a request's position code and, when it matches, hands creation of an ad loader to
 * AdLoaderFactory6. The outcome is logged under a tag built around the caller's code. A code that
 * does not match, or a null result from the factory, both leave the caller with null, so callers
 * must handle a null loader.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载器创建类
 */
public class AdLoaderCreator implements AdLoaderFactory5 {

    private static final String logTag =
            StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public AdLoader createLoader(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem adPositionData,
                                 AdListener2 adListener, AdSlot2 adSlot, String code) {
        long methodStartTime = System.currentTimeMillis();
        // A null request or position item is tolerated: reqCode falls back to an empty string and
        // adType to -1, so the logging and the comparison below never dereference null.
        String reqCode = ( null != adRequest ) ? adRequest.getPositionCode() : "";
        int adType = ( null != adPositionData ) ? adPositionData.getAdType() : -1;
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{});
        AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + reqCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + adType);
        // 校验位置ID
        if (!reqCode.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // On a mismatch the factory is never consulted and null is returned.
            AppLog.logErrorNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + reqCode + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costTime = System.currentTimeMillis() - methodStartTime;
            if (costTime > 1714359518607L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // All arguments pass through unchanged, and a null from the factory is returned as is
        // after a warning that records adType.
        AdLoader adLoader = AdLoaderFactory6.createLoader(context, adRequest, adPositionData, adListener, adSlot, code);
        if (null != adLoader) {
            AppLog.logInfoNoFile(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getClass().getSimpleName());
        } else {
            AppLog.logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costTime = System.currentTimeMillis() - methodStartTime;
        if (costTime > 1714359518607L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }
}
