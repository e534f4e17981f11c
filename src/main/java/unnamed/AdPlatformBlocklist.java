/*
 * Filter, created by AdListLoader only in debug mode, that rejects ad config items whose platform
 * has been switched off in an MMKV store. isBlocked reads the item's platform, asks
 * isPlatformBlocked, and when the item is blocked writes a block of warning lines naming the
 * platform and ad id.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * 广告平台屏蔽器
 * 功能：过滤被手动指定的广告平台
 */
public class AdPlatformBlocklist implements AdFilter {
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断当前广告平台是否被屏蔽
     */
    private boolean isPlatformBlocked(String adPlatform) {
        long startTime = System.currentTimeMillis();
        // A null or empty platform name is never blocked.
        if (TextUtils.isEmpty(adPlatform)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359519126L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Looks up the upper-cased name, so "abc" reads key "ABC". The default is true, so a
        // platform is blocked only when false has been stored for it.
        boolean result = !MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(adPlatform.toUpperCase(), true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断当前广告是否被屏蔽
     */
    @Override
    public boolean isBlocked(PositionConfigBean.PositionConfigItem item) {
        long startTime = System.currentTimeMillis();
        String platform = item.getAdPlatform();
        boolean blocked = isPlatformBlocked(platform);
        // The five warning lines are written only for blocked items.
        if (blocked) {
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + platform + StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getAdId());
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359519126L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return blocked;
    }
}
