/*
 * Wraps an ad loader with the moment it was loaded so a cache can judge freshness and keep entries
 * in a sorted order. Entries are built through createEntry or createWithTime, which stamp the
 * loader with a load time on the SystemClock.elapsedRealtime() clock; isTimeout later measures age
 * against that same clock. isTimeout may consult the loader's position loader or next loader to
 * decide whether a longer, loader-specific cache window applies. compareEntry supplies the sort
 * order used by compareTo. Every method also times itself with System.currentTimeMillis() and
 * prints only past a fixed threshold, which never alters its result.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.TimeUnit;

public class CachedAdEntry implements Comparable {
    /**
     * Public and final: the entry is bound to one loader for its whole life, and compareEntry
     * treats two entries with the same loader instance as equal.
     */
    public final AdLoader loader;
    /**
     * Timestamp in elapsedRealtime milliseconds; every age calculation subtracts it from
     * SystemClock.elapsedRealtime(), so mixing in wall-clock time would give wrong ages.
     */
    private final long loadTime;
    /**
     * Starts false and changes only through setUsed; nothing in this class reads it except isUsed.
     */
    private boolean used;
    /**
     * Built once from a decoded prefix plus the loader key, so each entry logs under its own
     * loader's tag.
     */
    private final String logTag;

    private CachedAdEntry(AdLoader loader, long loadTime) {
        this.loader = loader;
        this.loadTime = loadTime;
        // Constructing an entry writes the load time back into the loader, so even a throwaway
        // entry (as in checkExpired) updates the loader's stored load time.
        loader.setLoadTime(loadTime);
        this.used = false;
        this.logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderKey();
    }

    /**
     * Static check for a loader that is not wrapped yet; null or a cache time of 0 means "not
     * expired" and returns false.
     */
    public static boolean checkExpired(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (adLoader != null && adLoader.getCacheTime() != 0) {
            // The loader's cache time is used as the load timestamp, so it is read as an
            // elapsedRealtime value; this builds a temporary entry and so also calls setLoadTime
            // on the loader.
            boolean isTimeout = createWithTime(adLoader, adLoader.getCacheTime()).isTimeout();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isTimeout;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static CachedAdEntry createEntry(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stamps the entry with the monotonic clock since boot, which keeps ages correct even if
        // the user changes the wall clock.
        CachedAdEntry createWithTime = createWithTime(loader, SystemClock.elapsedRealtime());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createWithTime;
    }

    /**
     * Lets callers supply their own load time, as checkExpired does; the loader is expected to be
     * non-null because the constructor calls setLoadTime on it.
     */
    public static CachedAdEntry createWithTime(AdLoader loader, long loadTime) {
        long currentTimeMillis = System.currentTimeMillis();
        CachedAdEntry cachedAdEntry = new CachedAdEntry(loader, loadTime);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedAdEntry;
    }

    private boolean isLoaderUsable(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // State 0 is the only state that counts as usable; a null loader is never usable.
        boolean usable = adLoader != null && adLoader.getState() == 0;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return usable;
    }

    /**
     * Decides expiry in two stages: first against a possibly shorter window, then, if the loader
     * can still be used elsewhere, against its own cache window.
     */
    public boolean isTimeout() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isLoaderUsable = isLoaderUsable(loader);
        // For a usable loader with preload enabled, the window comes from the saved show record's
        // bidCacheTime when a record exists, otherwise from the loader's cache minutes; unusable
        // loaders always use their own cache minutes.
        int positionId = isLoaderUsable && AdConfigManager2.getInstance().isPreloadEnabled() ? AdConfigCache.loadAdShowRecord() != null ? AdConfigCache.loadAdShowRecord().bidCacheTime : loader.getCacheMinutes() : loader.getCacheMinutes();
        // Age of the entry in milliseconds on the elapsedRealtime clock.
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.loadTime;
        // Expiry is inclusive: with a 30-minute window, an age of exactly 1,800,000 ms already
        // counts as expired.
        boolean expired = elapsedRealtime >= TimeUnit.MINUTES.toMillis(positionId);
        AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(hashCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + isLoaderUsable
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + (elapsedRealtime / 1000) + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        AdPositionLoader positionLoader = loader.getPositionLoader();
        // The second stage runs only when the first window has passed and the loader is still
        // usable; an unusable expired entry stays expired.
        if (expired && isLoaderUsable) {
            // Missing or busy position loader: only the next loader is asked
            boolean positionBusy = positionLoader == null || positionLoader.isPendingLoad() || positionLoader.isFlag256() || positionLoader.isAdDisabled() || positionLoader.isFlag4() || positionLoader.isSkipFlagSet() || positionLoader.isReadyToLoad();
            boolean canUse;
            // When the position loader is missing or any of its blocking checks holds, only the
            // next loader can accept this loader; without a next loader canUse is false.
            if (positionBusy) {
                canUse = loader.getNextLoader() != null && loader.getNextLoader().canUse(loader);
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + canUse);
            } else {
                AdPositionLoader adPositionLoader = loader.getPositionLoader();
                // Otherwise a next loader takes precedence, and the position loader's
                // tryAttachLoader is tried only when there is no next loader.
                canUse = loader.getNextLoader() != null ? loader.getNextLoader().canUse(loader) : adPositionLoader != null && adPositionLoader.tryAttachLoader(loader);
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + canUse);
            }
            // Accepted loaders are judged again by their own cache minutes. Example: bidCacheTime
            // 10, cache minutes 30, age 15 minutes gives expired true at first, then 15 >= 30 is
            // false, so the entry is kept.
            if (canUse) {
                int cacheMinutes = loader.getCacheMinutes();
                expired = elapsedRealtime >= TimeUnit.MINUTES.toMillis(cacheMinutes);
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheMinutes + StringDecoder.decode(new byte[]{}, new byte[]{}) + expired);
            } else {
                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (expired) {
            AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoaderKey() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    /**
     * Reports the flag last set by setUsed; false for a new entry.
     */
    public boolean isUsed() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean result = used;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getLoadTime() {
        long currentTimeMillis = System.currentTimeMillis();
        long result = loadTime;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Casts the argument, so passing any other type throws ClassCastException and passing null
     * throws NullPointerException once compareEntry reads its loader.
     */
    @Override
    public int compareTo(Object obj) {
        long currentTimeMillis = System.currentTimeMillis();
        int compareEntry = compareEntry((CachedAdEntry) obj);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return compareEntry;
    }

    public long getRemainingTime() {
        long currentTimeMillis = System.currentTimeMillis();
        // Uses only the loader's own cache minutes, not bidCacheTime, and clamps at zero. The cast
        // to long before multiplying keeps large minute counts from overflowing int. Example: 30
        // minutes with 10 elapsed gives 1,200,000 ms.
        long remainingTime = Math.max(0, ((long) loader.getCacheMinutes()) * 60 * 1000 - (SystemClock.elapsedRealtime() - loadTime));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return remainingTime;
    }

    /**
     * Negative means this entry sorts first. The same loader instance gives 0; loaders sharing one
     * of three flag groups are ordered by priority, load time and hash; two unusable loaders by
     * state, priority name and hash; everything else by priority and hash.
     */
    public int compareEntry(CachedAdEntry cachedAdEntry) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == cachedAdEntry.loader) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        } else if ((loader.isFlag512() && cachedAdEntry.loader.isFlag512()) || ((loader.isFlag1024() && cachedAdEntry.loader.isFlag1024()) || (loader.isFlag2048() && cachedAdEntry.loader.isFlag2048()))) {
            if (loader.getPriority() > cachedAdEntry.loader.getPriority()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loader.getPriority() < cachedAdEntry.loader.getPriority()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                // With equal priority, the earlier load time sorts first; identical times fall
                // back to the loaders' hash codes so distinct loaders rarely compare as 0.
                int result = loadTime != cachedAdEntry.getLoadTime() ? Long.compare(loadTime, cachedAdEntry.getLoadTime()) : Integer.compare(loader.hashCode(), cachedAdEntry.loader.hashCode());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return result;
            }
        } else if (!isLoaderUsable(loader) && !isLoaderUsable(cachedAdEntry.loader)) {
            if (loader.getState() < cachedAdEntry.loader.getState()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loader.getState() > cachedAdEntry.loader.getState()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else if (loader.getPriorityName() < cachedAdEntry.loader.getPriorityName()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return -1;
            } else if (loader.getPriorityName() > cachedAdEntry.loader.getPriorityName()) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 1;
            } else {
                int compare = Integer.compare(loader.hashCode(), cachedAdEntry.loader.hashCode());
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return compare;
            }
        } else {
            // Arguments are swapped so higher priority sorts first. Example: priorities 5 and 3
            // give Integer.compare(3, 5) = -1, placing the priority-5 entry ahead.
            int result = loader.getPriority() != cachedAdEntry.loader.getPriority() ? Integer.compare(cachedAdEntry.loader.getPriority(), loader.getPriority()) : Integer.compare(loader.hashCode(), cachedAdEntry.loader.hashCode());
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Plain assignment with no synchronization; callers that share entries across threads must
     * coordinate themselves.
     */
    public void setUsed(boolean used) {
        long currentTimeMillis = System.currentTimeMillis();
        this.used = used;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Describes the loader's ad type, state, priority name, source, platform, priority and
     * placement key, writing an empty placement key when there is no position loader.
     */
    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        String text = new StringBuilder()
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getAdType())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getState())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPriorityName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getSourceName())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getAdConfig().getAdPlatform())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(loader.getPriority()).append('}')
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPlacementKey())
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }
}
