/*
 * Picks one cached ad per position type from two pools of preloaded ad loaders. Two sources each
 * walk their pool's sorted sets and keep the first entry per set that passes a chained filter:
 * cache age, then price floor, then expiry. A merging source combines their maps per position,
 * preferring higher eCPM and settling ties by used flag or load time. loadAds merges in delete
 * mode, drops entries already marked used and hands the map to the listener. requestAd merges
 * without delete and posts one position's result to the main thread; both do blocking work and are
 * meant for a worker thread.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 广告缓存管理类
 */
public class AdCacheManager2 {

    /**
     * Tag for the manager's own logEntries output; the nested sources and filters pass their own
     * tag argument instead.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 1秒多少毫秒
     */
    public static final int MILLIS_PER_SECOND = 1000;

    /**
     * 1分钟多少毫秒
     */
    public static final int MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;

    /**
     * 默认过期时间，10分钟
     */
    public static final int DEFAULT_EXPIRY_MINUTES = 10;

    /**
     * Merging source built in the constructor; both public entry points go through it with the
     * same filter chain, rebuilding the merged map on every call.
     */
    private final AdSource source;
    /**
     * Head of the filter chain. Calling accept runs the innermost filter first, and each outer
     * filter applies its own check only if everything inside it passed.
     */
    private final AdFilter filter;
    /**
     * Receives the delete-mode result of loadAds; may be null, in which case that result is
     * computed and discarded.
     */
    private final AdListener3 listener;

    public AdCacheManager2(AdListener3 listener) {
        this.listener = listener;
        // The chain is built inside out: TimeoutFilter has no inner filter and is evaluated first,
        // then PriceFloorFilter, then ValidityFilter. An entry rejected by an inner filter is
        // never checked or logged by the outer ones.
        AdFilter f3 = new TimeoutFilter(null);
        AdFilter f2 = new PriceFloorFilter(f3);
        this.filter = new ValidityFilter(f2);
        // Argument order sets merge order. Secondary results enter the merged map first, so on
        // equal eCPM in delete mode the secondary entry is the one kept; in non-delete mode the
        // newer load time wins whichever source it came from.
        AdSource s2 = new SecondaryAdSource();
        AdSource s1 = new PrimaryAdSource();
        this.source = new MergingAdSource(s2, s1);
    }

    /**
     * Logs every position of a merged map; it is called at the end of each MergingAdSource.load,
     * so it runs once per loadAds or requestAd.
     */
    public static void logCacheContents(HashMap<Integer, CachedAdEntry> cache) {
        long startTime = System.currentTimeMillis();
        logEntries(cache);
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1714359518925L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * For each position, logs the loader kind with the key, ad type, source name and eCPM. Null
     * entries or loaders are skipped without a line, and an empty map produces a single log line
     * instead.
     */
    private static void logEntries(HashMap<Integer, CachedAdEntry> cache) {
        long startTime = System.currentTimeMillis();
        if (cache.size() > 0) {
            for (Integer pos : cache.keySet()) {
                CachedAdEntry entry = cache.get(pos);
                AdLoader loader = entry != null ? entry.loader : null;
                if (loader != null) {
                    // Bidding is tested before template, so a loader reporting both is logged as
                    // bidding; one reporting neither falls to the third label.
                    String type = loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : loader.isTemplate() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                    AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + pos
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                }
            }
        } else {
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1714359518925L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @WorkerThread
    public void loadAds() {
        long startTime = System.currentTimeMillis();

        // delete=true makes the merger drop every entry marked used, so the listener only sees
        // picks that are not yet used.
        HashMap<Integer, CachedAdEntry> cache = this.source.load(filter, true);

        if (this.listener != null) {
            // Guards the listener against a null map allowed by the AdSource contract; it receives
            // an empty map rather than null.
            if (cache == null) {
                cache = new HashMap<>();
            }
            this.listener.onAdsLoaded(cache);
        }

        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1714359518925L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Looks up one position type in a fresh non-delete merge and reports it through callback on
     * the main thread. Both branches call the callback, so it must be non-null; the merge itself
     * runs on the calling thread.
     */
    @WorkerThread
    public void requestAd(int pos, AdRequestCallback callback) {
        long startTime = System.currentTimeMillis();

        // delete=false keeps used entries and settles equal-eCPM ties by newest load time, so this
        // lookup can return an ad that loadAds would have dropped.
        HashMap<Integer, CachedAdEntry> map = this.source.load(filter, false);
        // Keys are the loaders' position types as set by the sources, so pos must be a position
        // type, not a position id.
        CachedAdEntry entry = map.get(pos);
        if (entry == null) {
            AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pos + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing position is still reported, with null, so the caller always gets exactly
            // one callback.
            ThreadHelper.runOnMain(()->{
                long startTime2 = System.currentTimeMillis();
                callback.onResult(null);
                long endTime2 = System.currentTimeMillis();
                long durationTime2 = endTime2 - startTime2;
                if (durationTime2 > 1714359518925L) {
                    System.out.println(durationTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            ThreadHelper.runOnMain(() -> {
                long startTime2 = System.currentTimeMillis();
                // The record's fields are read inside the posted task, so the remaining time
                // reflects when the main thread runs it, not when the lookup happened.
                callback.onResult(new SampleRecord(entry.loader.getPosType(), entry.loader.getEcpm(), entry.getRemainingTime()));
                long endTime2 = System.currentTimeMillis();
                long durationTime2 = endTime2 - startTime2;
                if (durationTime2 > 1714359518925L) {
                    System.out.println(durationTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        if (durationTime > 1714359518925L) {
            System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Produces a map from position type to one chosen entry; delete selects the mode in which used
     * entries are surfaced so the merger can drop them.
     */
    public interface AdSource {
        HashMap<Integer, CachedAdEntry> load(AdFilter f, boolean delete);
    }

    /**
     * Decides whether a cached entry may be offered; the implementations here are chained through
     * BaseFilter.
     */
    public interface AdFilter {
        boolean accept(CachedAdEntry entry);
    }

    /**
     * Combines several sources into one map keyed by position type, resolving clashes on a key
     * with keepBest in source order.
     */
    public static final class MergingAdSource implements AdSource {
        private final List<AdSource> sources;

        private MergingAdSource(AdSource... sources) {
            // Arrays.asList gives a fixed-size list view over the varargs array; the source list
            // is not changed after construction.
            this.sources = Arrays.asList(sources);
        }

        /**
         * Removes and logs each entry whose isUsed() is true; no time check is made here. Keys are
         * collected first and removed in a second loop because removing from a HashMap while
         * iterating its entry set would throw ConcurrentModificationException.
         */
        private void removeExpired(HashMap<Integer, CachedAdEntry> cache) {
            long startTime = System.currentTimeMillis();

            if (cache != null && cache.size() > 0) {
                List<Integer> keys = new ArrayList<>();
                for (Map.Entry<Integer, CachedAdEntry> entry : cache.entrySet()) {
                    if (entry.getValue().isUsed()) {
                        keys.add(entry.getKey());
                    }
                }
                if (keys.size() > 0) {
                    for (Integer key : keys) {
                        CachedAdEntry entry = cache.remove(key);
                        if (entry != null) {
                            AdLoader loader = entry.loader;
                            String type = loader.isBidding() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : loader.isTemplate() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + type + StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getAdType()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            }

            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1714359518923L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Settles a clash on one key. A higher candidate eCPM replaces the existing entry and a
         * lower one is dropped. On an exact tie, delete mode keeps the existing entry but marks it
         * used when either is used, so removeExpired then drops the position; non-delete mode
         * keeps the later load time. Example: existing 30.0 loaded at 1000, candidate 30.0 loaded
         * at 2000, delete false: 1000 < 2000, so the candidate is stored.
         */
        private void keepBest(HashMap<Integer, CachedAdEntry> cache, Integer pos, CachedAdEntry candidate, boolean delete) {
            long startTime = System.currentTimeMillis();

            if (!cache.containsKey(pos)) {
                cache.put(pos, candidate);
            } else {
                CachedAdEntry existing = cache.get(pos);
                // A null existing entry or loader counts as eCPM 0, so any positive candidate
                // replaces it.
                double existingEcpm = (existing != null && existing.loader != null) ? existing.loader.getEcpm() : 0;
                double candidateEcpm = candidate.loader.getEcpm();
                // Double.compare ranks NaN above every number and 0.0 above -0.0, unlike the plain
                // comparison operators.
                int status = Double.compare(candidateEcpm, existingEcpm);
                if (status > 0) {
                    cache.put(pos, candidate);
                } else if (status == 0) {
                    if (delete) {
                        // The flag is set on the object taken straight from its source pool's
                        // sorted set, so the change is visible there as well, not only in this
                        // map.
                        if (existing.isUsed() || candidate.isUsed()) {
                            existing.setUsed(true);
                        }
                    } else {
                        long existingLoadTime = existing.getLoadTime();
                        long candidateLoadTime = candidate.getLoadTime();
                        if (existingLoadTime < candidateLoadTime) {
                            cache.put(pos, candidate);
                        }
                    }
                }
            }

            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1714359518923L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Sources are queried in list order with the same filter and mode, and a null map from a
         * source is skipped. Used entries are removed only after every source has been merged, so
         * entries marked used during tie-breaking are caught too.
         */
        @Override
        public HashMap<Integer, CachedAdEntry> load(AdFilter f, boolean delete) {
            long startTime = System.currentTimeMillis();

            HashMap<Integer, CachedAdEntry> cache = new HashMap<>();
            for (AdSource s : this.sources) {
                HashMap<Integer, CachedAdEntry> entries = s.load(f, delete);
                if (entries != null) {
                    for (Map.Entry<Integer, CachedAdEntry> entry : entries.entrySet()) {
                        keepBest(cache, entry.getKey(), entry.getValue(), delete);
                    }
                }
            }
            // Only delete mode prunes used entries; non-delete callers see them in the result.
            if (delete) {
                this.removeExpired(cache);
            }
            logCacheContents(cache);

            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1714359518923L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cache;
        }
    }

    /**
     * Draws candidates from the pool returned by AdLoaderPool.getClock(); SecondaryAdSource
     * applies the same selection to getReporter().
     */
    public static final class PrimaryAdSource implements AdSource {

        private PrimaryAdSource() {}

        /**
         * Walks each sorted set in its iteration order and stops at the first entry the filter
         * accepts, so at most one entry per set is picked and later entries are not filtered at
         * all. Sets may share a position type: the first set's pick is kept, except that in delete
         * mode a used pick overwrites it. Example: set A yields unused X for type 3, set B yields
         * used Y for type 3; with delete true the map ends with Y.
         */
        @Override
        public HashMap<Integer, CachedAdEntry> load(AdFilter filter, boolean delete) {
            long startTime = System.currentTimeMillis();

            // Filtering happens inside this loop, so the timeout and floor checks re-read the
            // config once for each entry they examine.
            Collection<? extends SortedSet<CachedAdEntry>> collection = AdLoaderPool.getClock().getCacheSets();
            if (collection.size() == 0) {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            HashMap<Integer, CachedAdEntry> cache = new HashMap<>();
            for (SortedSet<CachedAdEntry> set : collection) {
                for (CachedAdEntry candidate : set) {
                    if (filter.accept(candidate)) {
                        AdLoader loader = candidate.loader;
                        Integer key = loader.getPosType();
                        // Used entries get priority only in delete mode, so the merger can see and
                        // remove them; in non-delete mode they take the normal first-wins path
                        // below.
                        if (delete && candidate.isUsed()) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            cache.put(key, candidate);
                            break;
                        }
                        CachedAdEntry cached = cache.get(key);
                        if (cached == null) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            cache.put(key, candidate);
                        }
                        // Either way, scanning this set ends at its first accepted entry.
                        break;
                    }
                }
            }

            // Logs the final pick per position type, or a single line when nothing was picked.
            if (cache.size() > 0) {
                for (Integer pos : cache.keySet()) {
                    CachedAdEntry entry = cache.get(pos);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pos
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1714359518924L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cache;
        }
    }

    /**
     * Same selection as PrimaryAdSource, over the sets from AdLoaderPool.getReporter(). It is
     * listed first in the merger, so its picks become the existing entries that primary picks must
     * beat on eCPM.
     */
    public static final class SecondaryAdSource implements AdSource {

        private SecondaryAdSource() {}

        @Override
        public HashMap<Integer, CachedAdEntry> load(AdFilter filter, boolean delete) {
            long startTime = System.currentTimeMillis();

            Collection<? extends SortedSet<CachedAdEntry>> collection = AdLoaderPool.getReporter().getCacheSets();
            if (collection.size() == 0) {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            HashMap<Integer, CachedAdEntry> cache = new HashMap<>();
            for (SortedSet<CachedAdEntry> set : collection) {
                for (CachedAdEntry candidate : set) {
                    if (filter.accept(candidate)) {
                        AdLoader loader = candidate.loader;
                        Integer key = loader.getPosType();
                        // Any change to this selection must be mirrored in PrimaryAdSource, which
                        // repeats it step for step.
                        if (delete && candidate.isUsed()) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            cache.put(key, candidate);
                            break;
                        }
                        CachedAdEntry cached = cache.get(key);
                        if (cached == null) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                            cache.put(key, candidate);
                        }
                        break;
                    }
                }
            }

            if (cache.size() > 0) {
                for (Integer pos : cache.keySet()) {
                    CachedAdEntry entry = cache.get(pos);
                    AdLoader loader = entry != null ? entry.loader : null;
                    if (loader != null) {
                        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + pos
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                    }
                }
            } else {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1714359518924L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return cache;
        }
    }

    /**
     * Outermost filter: after the inner chain has passed an entry, rejects it when its loader
     * reports itself expired.
     */
    public static final class ValidityFilter extends BaseFilter {

        public ValidityFilter(AdFilter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedAdEntry entry) {
            long startTime = System.currentTimeMillis();

            boolean pass = true;
            if (this.filter != null) {
                pass = this.filter.accept(entry);
            }
            if (pass) {
                pass = !entry.loader.isExpired();
                // Only entries that reached this check are logged here; rejections by inner
                // filters leave no line from this filter.
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.getSourceName()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + entry.loader.isExpired()
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (pass ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1714359518923L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return pass;
        }

    }

    /**
     * Requires a configured floor for the entry's position type. With no config, no price list or
     * no matching row, the entry is rejected.
     */
    public static final class PriceFloorFilter extends BaseFilter {

        public PriceFloorFilter(AdFilter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedAdEntry entry) {
            long startTime = System.currentTimeMillis();

            boolean pass = true;
            if (this.filter != null) {
                pass = this.filter.accept(entry);
            }
            if (pass) {
                AdLoader loader = entry.loader;
                int positionId = loader.getPosType();
                double candidateEcpm = loader.getEcpm();

                List<AdConfig5.PositionPrice> priceList = getConfig() != null ? getConfig().highPriceUnShowRecycleFields : null;
                boolean removedPidConfig = false;
                if (priceList != null) {
                    for (AdConfig5.PositionPrice priceConfig : priceList) {
                        // Only the first row whose positionType matches is used, and later rows
                        // for the same type are ignored. Example: floor 50.0 with eCPM 60.0
                        // passes, while eCPM 49.9 fails.
                        if (positionId == priceConfig.positionType) {
                            pass = candidateEcpm >= priceConfig.ecpm;
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidateEcpm
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + priceConfig.ecpm
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + (pass ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                            // Records that a matching row was found, whatever its outcome, so the
                            // no-floor rejection below is skipped.
                            removedPidConfig = true;
                            break;
                        }
                    }
                }
                if (!removedPidConfig) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceName()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidateEcpm
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    pass = false;
                }
            }

            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1714359518922L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return pass;
        }
    }

    /**
     * Innermost filter, so it runs first for every entry. It rejects entries flagged by
     * isTimeout(); otherwise it accepts only entries that have been cached for at least the
     * configured number of minutes, with DEFAULT_EXPIRY_MINUTES as the default.
     */
    public static final class TimeoutFilter extends BaseFilter {

        public TimeoutFilter(AdFilter filter) {
            super(filter);
        }

        @Override
        public boolean accept(CachedAdEntry entry) {
            long startTime = System.currentTimeMillis();

            boolean pass = true;
            if (this.filter != null) {
                pass = this.filter.accept(entry);
            }
            if (pass) {
                // highPriceCacheTime is taken as minutes; a missing config falls back to 10.
                int timeoutMinutes = getConfig() != null ? getConfig().highPriceCacheTime : DEFAULT_EXPIRY_MINUTES;
                long loadTime = entry.getLoadTime();
                // loadTime is measured against SystemClock.elapsedRealtime(), so it must come from
                // that clock; it counts on through deep sleep and ignores wall-clock changes.
                long duration = (SystemClock.elapsedRealtime() - loadTime);
                int posId = entry.loader.getPosType();
                String name = entry.loader.getSourceName();
                // The isTimeout() flag is checked before the age test, and a flagged entry is
                // rejected whatever its age.
                if (entry.isTimeout()) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration / 1000
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    pass = false;

                } else {
                    // Casting to long before multiplying avoids int overflow, since in int
                    // arithmetic any value above 35791 minutes would exceed 2^31-1 ms. Example: 10
                    // minutes gives 600000 ms, so an entry loaded 660000 ms ago passes and one
                    // loaded 300000 ms ago fails.
                    pass = duration >= timeoutMinutes * (long) MILLIS_PER_MINUTE;
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + posId + StringDecoder.decode(new byte[]{}, new byte[]{}) + name
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + duration / 1000
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + timeoutMinutes
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (pass ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
                }

            }

            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1714359518924L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return pass;
        }

    }

    /**
     * Shared base for the chain: holds the inner filter and reads the request-frequency config
     * used by the floor and timeout checks.
     */
    public static abstract class BaseFilter implements AdFilter {

        /**
         * Inner filter run before this one's own check; null ends the chain. The field is public
         * and mutable, so reassigning it rewires the chain.
         */
        public AdFilter filter;

        public BaseFilter(AdFilter filter) {
            this.filter = filter;
        }

        /**
         * Returns the adReqFreqConfigDto of the stored show record, or null when no record is
         * loaded. loadAdShowRecord() is called twice, once for the null test and once for the
         * read.
         */
        public AdConfig5.AdReqFreqConfig getConfig() {
            long startTime = System.currentTimeMillis();

            AdConfig5.AdReqFreqConfig config = AdConfigCache.loadAdShowRecord() != null ? AdConfigCache.loadAdShowRecord().adReqFreqConfigDto : null;

            long endTime = System.currentTimeMillis();
            long durationTime = endTime - startTime;
            if (durationTime > 1714359518923L) {
                System.out.println(durationTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return config;
        }
    }
}
