/*
 * Keeps cache-duration limits read from ad configuration, grouped by position type and then by
 * platform code, together with the time each loader last loaded. updateConfig rebuilds the limits,
 * getCacheSeconds and hasCache resolve a loader's duration from them, and recordLoadTime stamps a
 * loader with the monotonic clock. isCacheFresh combines the two static maps and compares the age
 * of the last load against the resolved duration. Both maps are static, so every caller in the
 * process shares them. isCacheFresh can only return true after recordLoadTime has run for the same
 * loader key.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告缓存时长管理
 */
public class AdCacheManager {
    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Maps each loader key to the elapsedRealtime value at its last recorded load. A second record
     * for the same key replaces the first.
     */
    private static final Map<String, Long> loadTimes = new HashMap<>();
    /**
     * Outer key is the position type as a string and inner key is the platform code. The whole map
     * is replaced each time updateConfig runs.
     */
    private static final Map<String, Map<String, AdConfig5.PlatformBidLimit>> configs = new HashMap<>();

    /**
     * Returns true when no position type is configured, either before the first updateConfig or
     * after one given a null config or null limits.
     */
    private static boolean isCacheEmpty() {
        long start = System.currentTimeMillis();
        boolean isEmpty = configs.size() == 0;
        long cost = System.currentTimeMillis() - start;
        // Measures the method's own wall-clock time and prints it only when it exceeds a fixed
        // threshold. The same check is repeated before each return in this class.
        if (cost > 1714359519114L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEmpty;
    }

    public static void recordLoadTime(AdLoader adLoader) {
        long start = System.currentTimeMillis();

        String loaderKey = adLoader.getLoaderKey();
        // elapsedRealtime is monotonic and counts time spent in sleep, so ages computed from it
        // are not affected when the wall clock is changed.
        loadTimes.put(loaderKey, SystemClock.elapsedRealtime());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359519114L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Checks only that a duration resolves for this loader's position type, platform and bidding
     * mode. It ignores whether or when anything was loaded.
     */
    public static boolean hasCache(AdLoader adLoader) {
        long start = System.currentTimeMillis();

        boolean hasCache = getCacheSeconds(adLoader, false) != null;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359519114L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasCache;
    }

    public static void updateConfig(AdConfig5 adConfig) {
        long start = System.currentTimeMillis();

        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Clearing first means position types missing from the new config stop resolving instead
        // of keeping their old limits.
        configs.clear();

        if (adConfig != null && adConfig.impressionLimits != null) {
            for (AdConfig5.AdPositionLimit positionLimit : adConfig.impressionLimits) {
                Map<String, AdConfig5.PlatformBidLimit> platformBidLimitMap = new HashMap<>();
                for (AdConfig5.PlatformBidLimit platformBidLimit : positionLimit.platformLimits) {
                    // If a platform appears twice in one position, the later entry wins.
                    // getCacheSeconds matches this key against the loader's source code.
                    platformBidLimitMap.put(platformBidLimit.limitedPlatform, platformBidLimit);
                }
                AppLog.logDebug(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionLimit.adPositionType);
                // The key must equal String.valueOf(getAdPositionType()) on the loader; for a type
                // of 3 the lookup key is "3". A repeated position type replaces the earlier map.
                configs.put(positionLimit.adPositionType, platformBidLimitMap);
            }
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359519114L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取缓存时长（秒），无配置时返回 null
     */
    public static Integer getCacheSeconds(AdLoader adLoader, boolean logCacheSeconds) {
        // Resolves in a fixed order: any config at all, then a non-empty map for the position
        // type, then an entry for the platform, then the bidding rule. The first failed step
        // returns null and logs only when logCacheSeconds is set.
        long start = System.currentTimeMillis();

        if (isCacheEmpty()) {
            if (logCacheSeconds) {
                AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey());
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359519114L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String positionType = String.valueOf(adLoader.getAdPositionType());
        String platform = adLoader.getAdSource().getSourceCode();
        // Both single and multi bidding count as bidding for the rule below.
        boolean isBidding = adLoader.isBidding() || adLoader.isMultiBidding();

        Map<String, AdConfig5.PlatformBidLimit> platformBidLimitMap = configs.get(positionType);
        // A position configured with an empty platform list is treated the same as an unknown
        // position.
        if (platformBidLimitMap == null || platformBidLimitMap.size() == 0) {
            if (logCacheSeconds) {
                AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey());
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359519114L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdConfig5.PlatformBidLimit platformBidLimit = platformBidLimitMap.get(platform);
        if (platformBidLimit == null) {
            if (logCacheSeconds) {
                AppLog.logDebug(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey());
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359519114L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // A bidding loader gets a duration only when the entry's limitedBidding is true. A
        // non-bidding loader passes whatever the flag is. For example, isBidding true with
        // limitedBidding false returns null.
        if (!platformBidLimit.limitedBidding && isBidding) {
            if (logCacheSeconds) {
                AppLog.logDebug(LOG_TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey());
            }
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359519114L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (logCacheSeconds) {
            AppLog.logDebug(LOG_TAG,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + platform
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + platformBidLimit.limitedTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());
        }
        Integer cacheSeconds = platformBidLimit.limitedTime;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359519114L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheSeconds;
    }

    /**
     * Returns false when no load is recorded for the loader key, without looking up any config.
     */
    public static boolean isCacheFresh(AdLoader adLoader) {
        long start = System.currentTimeMillis();

        Long loadTime = loadTimes.get(adLoader.getLoaderKey());
        if (loadTime == null) {
            AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - start;
            if (cost > 1714359519114L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        // Passes true so that each lookup failure is logged here.
        Integer wrapCacheTime = AdCacheManager.getCacheSeconds(adLoader, true);
        // Seconds are converted to milliseconds as a long, so a large value does not overflow int.
        // A null duration becomes 0, so the cache counts as fresh only when no time has passed
        // since the load.
        long cacheTime = wrapCacheTime != null ? (wrapCacheTime * 1000L) : 0L;
        long spaceTime = SystemClock.elapsedRealtime() - loadTime;
        // The bound is inclusive. With limitedTime 30, cacheTime is 30000 ms: a load 30000 ms ago
        // is fresh, but one 30001 ms ago is not.
        boolean isFresh = spaceTime <= cacheTime;
        AppLog.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getAdPositionType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + spaceTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheTime + StringDecoder.decode(new byte[]{}, new byte[]{}) + isFresh);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1714359519114L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isFresh;
    }
}
