/*
 * Caches ad loaders in groups keyed by a cache key, each group a ConcurrentSkipListSet of
 * CachedAdEntry wrappers kept in one shared ConcurrentHashMap, and hands them out to ad requests.
 * addLoader and replaceGroup put entries in and call trimLoaders to cut groups that exceed the
 * configured cap. pollLoader and pollTwoLoaders serve an AdConfig4 request: they purge timed-out
 * and expired entries, then let pickBestLoader prefer a same-score entry whose request id or scene
 * tag matches the request. Entries dropped for timing out pass through switchLoader, which may
 * hand them to AdLoadHelper.loadAd. The query methods also run cleanupGroup, so they can remove
 * entries and report them.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class AdLoaderPool {

    /**
     * Tag used for the info-level log lines; the String constructor extends this default with a
     * separator and the caller's tag.
     */
    public String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * When true, trimLoaders returns without trimming; no other method in this class reads or sets
     * it.
     */
    public boolean closed = false;

    /**
     * Groups of cached loaders by cache key, in each set's own CachedAdEntry ordering, where
     * first() is treated as the group's head. Most methods change a set in place, so a reference
     * from getGroup or fetchGroup sees later changes; removeFromGroup instead installs a new set
     * under the key.
     */
    public final Map<String, ConcurrentSkipListSet<CachedAdEntry>> loaderGroups = new ConcurrentHashMap<>();

    public AdLoaderPool() {

    }

    /**
     * Appends to the default tag rather than replacing it, so every log line still carries the
     * shared prefix followed by the given tag.
     */
    public AdLoaderPool(String logTag) {
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{}) + logTag;
    }

    /**
     * Writes one info log line listing the request's cache key, business id and scene tag, then,
     * for each candidate in its sorted order, the request id, scene tag, position id, load state,
     * eCPM and load time; pickBestLoader calls it after sorting so the log shows the order that
     * decided the pick.
     */
    private void logSortedLoaders(List<CachedAdEntry> adLoaderList, String cacheKey, String
            requestBusinessId, String sceneTag) {
        long methodStart = System.currentTimeMillis();
        StringBuilder adLoadErrorLog = new StringBuilder();
        adLoadErrorLog.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cacheKey)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(requestBusinessId)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(sceneTag).append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.CHINA);
        for (CachedAdEntry cache : adLoaderList) {
            adLoadErrorLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(cache.loader.getRequestId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cache.loader.getSceneTag())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cache.loader.getPositionId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cache.loader.getLoadState().getDescription())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cache.loader.getEcpm())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(cache.getLoadTime())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        adLoadErrorLog.append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        AppLog.logInfoNoFile(logTag, adLoadErrorLog.toString());

        // Like most methods here, this prints the elapsed milliseconds to standard output only
        // when they exceed the fixed constant; the constant varies slightly from method to method.
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns firstLoader unless the request names a business id or scene tag and the group holds
     * other live entries with exactly firstLoader's score; those entries and firstLoader are then
     * sorted so that request-id matches come first, then scene-tag matches, then earlier load
     * times, and the head is returned. The result is never null when firstLoader is non-null,
     * because the fallback is firstLoader itself.
     */
    private CachedAdEntry pickBestLoader(AdConfig4 request, CachedAdEntry firstLoader,
                                       ConcurrentSkipListSet<CachedAdEntry> group) {
        CachedAdEntry result = firstLoader;
        long methodStart = System.currentTimeMillis();
        String cacheKey = request.getCacheKey();
        String requestBusinessId = request.getRequestBusinessId();
        String sceneTag = request.getSceneTag();
        boolean isTestAd = request.isTestAd();
        boolean shouldBypassCache = request.isForPreload();

        // With neither a business id nor a scene tag there is nothing to match on, so the set's
        // own order stands and firstLoader is returned untouched.
        if (!TextUtils.isEmpty(requestBusinessId) || !TextUtils.isEmpty(sceneTag)) {
            List<CachedAdEntry> loaderList = new ArrayList<>();
            double score = firstLoader.loader.getScore();
            // Candidates are taken in set order, skipping entries with no loader, timed-out or
            // expired entries, and firstLoader itself, which is added separately so it takes part
            // in the sort exactly once.
            for (CachedAdEntry tmpCache : group) {
                AdLoader loader1 = tmpCache.loader;
                if (loader1 != null && !tmpCache.isTimeout() && !loader1.isExpired() &&
                        tmpCache != firstLoader) {
                    // Mirrors the skip in pollLoader: with preload enabled and a non-test request,
                    // a loader that isAvailable accepts (load mode 0 and not yet used) is not a
                    // candidate and is only logged.
                    if (isTestAd || !isEnabled() || !isAvailable(loader1)) {
                        // For preload requests a loader whose cache is still fresh is passed over
                        // without ending the scan, matching the fresh-cache skip pollLoader
                        // applies to the loader this method returns.
                        if (!shouldBypassCache || !AdCacheManager.isCacheFresh(loader1)) {
                            // Only a candidate that passed both filters can end the scan; entries
                            // skipped by the filters above never trigger the break, even when
                            // their score differs.
                            if (score == loader1.getScore()) {
                                // firstLoader goes in with the first same-score match, so the list
                                // is either empty or holds firstLoader plus at least one rival; an
                                // empty list means the else branch below logs and firstLoader is
                                // returned.
                                if (loaderList.size() == 0) {
                                    loaderList.add(firstLoader);
                                }
                                loaderList.add(tmpCache);
                            } else {
                                // the scan stops at the first candidate with a different score
                                break;
                            }
                        }
                    } else {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader1.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (loader1.getPositionLoader() == null ? "" : loader1.getPositionLoader().getPlacementKey())
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }
            // Example: firstLoader scores 5 with a foreign request id; candidate B scores 5,
            // carries the requested id and was loaded at 100; candidate C scores 4. The scan adds
            // B, breaks at C, and the sort puts B ahead, so B is returned.
            if (loaderList.size() > 0) {
                // The comparator never returns 0: two entries in the same tier order by load time
                // with the smaller first, and equal load times yield 1, placing the left entry
                // after the right one.
                Collections.sort(loaderList, (cacheEntry1, cacheEntry2) -> {
                    long compareStart = System.currentTimeMillis();
                    int sortResult = 0;
                    // getRequestId is compared with equals directly, while scene tags are
                    // null-checked first, so the sort expects every candidate to carry a request
                    // id.
                    boolean isRequestId1 = cacheEntry1.loader.getRequestId().equals(requestBusinessId);
                    boolean isRequestId2 = cacheEntry2.loader.getRequestId().equals(requestBusinessId);
                    boolean isChildScene1 = cacheEntry1.loader.getSceneTag() != null &&
                            cacheEntry1.loader.getSceneTag().equals(sceneTag);
                    boolean isChild2Scene2 = cacheEntry2.loader.getSceneTag() != null &&
                            cacheEntry2.loader.getSceneTag().equals(sceneTag);
                    // Both entries match the requested id: the one loaded earlier wins, e.g. load
                    // times 100 and 200 give -1, keeping the 100 entry first.
                    if (isRequestId1 && isRequestId2) {
                        sortResult = cacheEntry1.getLoadTime() < cacheEntry2.getLoadTime() ? -1 :
                                1;
                        long escTime = System.currentTimeMillis() - compareStart;
                        if (escTime > 1714359519142L) {
                            System.out.println(escTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return sortResult;
                    }
                    if (isRequestId1) {
                        long escTime = System.currentTimeMillis() - compareStart;
                        if (escTime > 1714359519142L) {
                            System.out.println(escTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    }
                    if (isRequestId2) {
                        long escTime = System.currentTimeMillis() - compareStart;
                        if (escTime > 1714359519142L) {
                            System.out.println(escTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    }
                    // Only reached when neither entry matches the request id; scene-tag matches
                    // outrank non-matches, and within the same tier the earlier load time wins
                    // again.
                    if (isChildScene1 && isChild2Scene2) {
                        sortResult = cacheEntry1.getLoadTime() < cacheEntry2.getLoadTime() ? -1 :
                                1;
                    } else if (isChildScene1) {
                        long escTime = System.currentTimeMillis() - compareStart;
                        if (escTime > 1714359519142L) {
                            System.out.println(escTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return -1;
                    } else if (isChild2Scene2) {
                        long escTime = System.currentTimeMillis() - compareStart;
                        if (escTime > 1714359519142L) {
                            System.out.println(escTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return 1;
                    } else {
                        sortResult = cacheEntry1.getLoadTime() < cacheEntry2.getLoadTime() ? -1 :
                                1;
                    }
                    long escTime = System.currentTimeMillis() - compareStart;
                    if (escTime > 1714359519142L) {
                        System.out.println(escTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return sortResult;
                });
                // Logging happens after sorting and before the pick, so the logged order is
                // exactly the one the head was taken from.
                logSortedLoaders(loaderList, cacheKey, requestBusinessId, sceneTag);
                result = loaderList.get(0);
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + result.loader.getRequestId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + result.loader.getPositionId());
            } else {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cacheKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + firstLoader.loader.getPositionId());
            }
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Type 1 asks whether the loader is loaded or still loading; any other type asks for the
     * reverse, neither loaded nor loading. findLoader passes its caller's type straight through.
     */
    private boolean checkLoaderStatus(AdLoader loader, int type) {
        long methodStart = System.currentTimeMillis();
        if (type == 1) {
            boolean isReady = loader.isLoaded() || loader.isLoading();
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519140L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isReady;
        } else {
            boolean unReady = !loader.isLoaded() && !loader.isLoading();
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519140L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return unReady;
        }
    }

    /**
     * With preload enabled, a loader in load mode 0 that has a position loader is passed to
     * AdLoadHelper.loadAd together with nextLoader, which may be null; every other case only
     * writes debug logs. Callers invoke it after dropping an entry from a group.
     */
    private void switchLoader(AdLoader loader, AdLoader nextLoader) {
        long methodStart = System.currentTimeMillis();
        AdConfigManager2 config = AdConfigManager2.getInstance();
        // The preload switch is read from AdConfigManager2 on every call, so a config change takes
        // effect on the next dropped entry.
        if (config.isPreloadEnabled()) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (loader == null || loader.getLoadMode() != 0) {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader
                        .getLoadState().getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getRequestId() + " " + loader.getPositionId() + " " + loader.getScore()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState().getDescription()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + " "
                        + loader.getPositionId() + " " + loader.getScore()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Without a position loader there is nothing to hand to AdLoadHelper, so only a
                // warning is logged; the state is logged before and after so the log shows any
                // change made by loadAd.
                if (loader.getPositionLoader() != null) {
                    AdLoadHelper.loadAd(loader, nextLoader);
                } else {
                    AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState().getDescription()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + " "
                        + loader.getPositionId() + " " + loader.getScore()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Preload disabled: the dropped loader's state and identity are logged twice and
            // nothing is loaded.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLoadState().getDescription()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + " "
                    + loader.getPositionId() + " " + loader.getScore()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId() + " "
                    + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Builds a new AdLoaderManager3 named by a fixed decoded prefix plus the key on each call,
     * unlike getReporter, which returns the one instance shared through Providers.
     */
    public static AdLoaderCache2 createReporter(String key) {
        long methodStart = System.currentTimeMillis();
        AdLoaderCache2 provider = new AdLoaderManager3(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    /**
     * Builds a new AdLoaderCache3 for the key on each call, passing true; getSettings returns the
     * shared instance held by Providers instead.
     */
    public static AdCache2 createSettings(String key) {
        long methodStart = System.currentTimeMillis();
        AdCache2 provider = new AdLoaderCache3(key, true);
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    /**
     * Sends a cache-state report for a loader leaving a group: callers pass 1 when the entry timed
     * out and 2 when the loader expired. A null loader is ignored.
     */
    private void reportLoaderState(AdLoader loader, int type) {
        long methodStart = System.currentTimeMillis();
        if (loader == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519140L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        SessionRecord statBean = loader.getStatBean();
        String cacheKey;
        // The report is filed under the loader's placement key, or null when it has no position
        // loader.
        if (loader.getPositionLoader() != null) {
            cacheKey = loader.getPositionLoader().getPlacementKey();
        } else {
            cacheKey = null;
        }
        // The snapshot is taken through dumpGroup, so it lists the position ids of the group
        // stored under the placement key, which need not be the group the loader is being removed
        // from.
        if (!TextUtils.isEmpty(cacheKey)) {
            statBean.setCacheSnapshot(dumpGroup(cacheKey));
        }
        AdStatReporter.reportCacheState(statBean, cacheKey, type, loader.getPositionId());
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the shared AdCache4 from Providers; createLogSink makes a separate keyed instance
     * instead.
     */
    public static AdCache4 getLogSink() {
        long methodStart = System.currentTimeMillis();
        AdCache4 logSink = Providers.getLogSink();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logSink;
    }

    /**
     * Null-tolerant choice by eCPM: a null side yields the other, and on equal eCPM the left
     * loader is kept because the test is greater-or-equal.
     */
    private AdLoader pickHigherScore(AdLoader left, AdLoader right) {
        long methodStart = System.currentTimeMillis();
        if (left == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return right;
        }
        if (right == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return left;
        }
        AdLoader result = left.getEcpm() >= right.getEcpm() ? left : right;
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Caps a group at AdConfigManager2's retry count. Timed-out entries are dropped at once;
     * mode-0, non-expired, cacheable entries are ranked by eCPM and only the top maxCount kept,
     * unless a lower one is held by a position loader or still referenced; every other entry is
     * kept. Dropped entries go through switchLoader with the group's head as successor.
     */
    private void trimLoaders(ConcurrentSkipListSet<CachedAdEntry> group, AdLoader refLoader) {
        long methodStart = System.currentTimeMillis();
        // A closed pool never trims, so groups keep whatever was added until a cleanup path
        // removes entries.
        if (closed) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (group == null || group.size() < 1) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Without a reference loader the group's head stands in, so the holding check below always
        // has a position loader to ask.
        if (refLoader == null) {
            refLoader = group.first().loader;
        }

        // maxCount limits only the ranked mode-0 entries; non-cacheable entries and entries in
        // other load modes are kept on top of it, so a group can stay larger than maxCount.
        int maxCount = AdConfigManager2.getInstance().getRetryCount();
        // Groups at or below the cap are left alone, including their timed-out entries; those are
        // left for cleanupGroup.
        if (group.size() > maxCount) {
            ConcurrentSkipListSet<CachedAdEntry> headGroup = new ConcurrentSkipListSet<>();
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + maxCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + group.size());
            // Taken before any removal, so every switchLoader call in this pass gets the same
            // successor, even if that head entry is itself dropped.
            CachedAdEntry firstTagKey = group.first();

            ArrayList<CachedAdEntry> filterResult = new ArrayList<>();
            // Removing from the set while iterating it is allowed for ConcurrentSkipListSet, whose
            // iterator is weakly consistent, so the loop goes on after group.remove.
            for (CachedAdEntry tmpCache : group) {
                AdLoader loader = tmpCache.loader;
                // Non-cacheable loaders go straight into the kept set and are never counted
                // against the cap or checked for timeout.
                if (!loader.isCacheable()) {
                    headGroup.add(tmpCache);
                    continue;
                }
                // A timed-out entry is removed from the live group right away and never copied to
                // headGroup, so it stays out even when the group is rebuilt below.
                if (tmpCache.isTimeout()) {
                    boolean result = group.remove(tmpCache);
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getScore()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + Integer.toHexString(tmpCache.hashCode()));
                    switchLoader(loader, firstTagKey.loader);
                } else if (loader.getLoadMode() == 0 && !loader.isExpired()) {
                    filterResult.add(tmpCache);
                } else {
                    headGroup.add(tmpCache);
                }
            }

            // Ranks by eCPM from high to low; the comparator never returns 0, so entries with
            // equal eCPM still get a fixed order.
            Collections.sort(filterResult, (left, right) -> {
                long compareStart = System.currentTimeMillis();
                int compaeResult = 0;

                double priceA = left.loader.getEcpm();
                double priceB = right.loader.getEcpm();
                if (priceA > priceB) {
                    long compareEsc = System.currentTimeMillis() - compareStart;
                    if (compareEsc > 1714359519142L) {
                        System.out.println(compareEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return -1;
                }
                if (left.loader.getEcpm() < right.loader.getEcpm()) {
                    long compareEsc = System.currentTimeMillis() - compareStart;
                    if (compareEsc > 1714359519142L) {
                        System.out.println(compareEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return 1;
                }

                // On equal eCPM the later-loaded entry ranks first, e.g. A at eCPM 7 loaded at 100
                // and B at eCPM 7 loaded at 300 sort as B, A.
                compaeResult = left.getLoadTime() <= right.getLoadTime() ? 1 : -1;
                long compareEsc = System.currentTimeMillis() - compareStart;
                if (compareEsc > 1714359519142L) {
                    System.out.println(compareEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return compaeResult;
            });

            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + filterResult.size());
            // Example with maxCount 2 and ranked eCPMs 9, 7, 7, 3: the 9 and the later-loaded 7
            // are kept, and the other 7 and the 3 are dropped unless held or referenced.
            if (filterResult.size() > maxCount) {
                int count = 0;
                for (CachedAdEntry entry : filterResult) {
                    count++;
                    if (count <= maxCount) {
                        headGroup.add(entry);
                    } else {
                        AdLoader Loader = entry.loader;

                        // An entry over the cap survives if the reference loader's position loader
                        // or its own position loader reports holding it, or if its reference count
                        // is positive; only an entry with none of these is removed and passed to
                        // switchLoader.
                        boolean isRefLoaderPreload = refLoader.getPositionLoader() != null
                                && refLoader.getPositionLoader().isHoldingLoader(Loader);
                        boolean isLoaderPreload = Loader.getPositionLoader() != null
                                && Loader.getPositionLoader().isHoldingLoader(Loader);
                        if (!isRefLoaderPreload && !isLoaderPreload && Loader.getReferenceCount() <= 0) {
                            boolean result = group.remove(entry);
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + Loader.getRequestId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Loader.getScore()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + Integer.toHexString(entry.hashCode()));
                            switchLoader(Loader, firstTagKey.loader);
                        } else {
                            headGroup.add(entry);
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}) + Loader.getRequestId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Loader.getPositionId()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + Loader.getScore()
                                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + Integer.toHexString(entry.hashCode()));
                        }
                    }
                }
            } else {
                // At or under the cap, every ranked entry is kept.
                headGroup.addAll(filterResult);
            }
            // The live set is rebuilt only when the kept set is non-empty and its size differs, so
            // a pass that kept everything leaves the set untouched. The clear and addAll are
            // separate steps, so another thread can observe the set between them.
            if (headGroup.size() > 0 && headGroup.size() != group.size()) {
                group.clear();
                group.addAll(headGroup);
            }

            // Debug-only listing of what survived; the age is printed in seconds by subtracting
            // the entry's load time from SystemClock.elapsedRealtime, so load times are read in
            // that clock's milliseconds.
            if (Bootstrap.isDebug()) {
                for (CachedAdEntry tmpCache : group) {
                    AdLoader loader = tmpCache.loader;
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + Integer.toHexString(tmpCache.hashCode())
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + (loader.getLoadMode() == 0)
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (SystemClock.elapsedRealtime() - tmpCache.getLoadTime()) / 1000L
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getEcpm());
                }
            }
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519142L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Looks for the highest-eCPM head among the groups whose key equals the entry's
     * priority-string key, priority-text key or placement key; cleanupGroup uses the result as the
     * successor passed to switchLoader. Returns null when no such group is non-empty.
     */
    private CachedAdEntry findBestMatch(CachedAdEntry cache) {
        long methodStart = System.currentTimeMillis();
        AdPositionLoader positionLoader = cache.loader.getPositionLoader();
        String placementKey = "";
        // Both priority keys are the same decoded prefix plus a value from the position loader;
        // without a position loader all three keys are left empty.
        String primaryKey = positionLoader != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.loader.getPositionLoader().getPriorityString() : "";
        String secondaryKey = cache.loader.getPositionLoader() != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.loader.getPositionLoader().getPriorityText() : "";
        if (cache.loader.getPositionLoader() != null) {
            placementKey = cache.loader.getPositionLoader().getPlacementKey();
        }
        CachedAdEntry bestEntry = null;
        // first() throws NoSuchElementException if a group is emptied between the size check and
        // the call; the catch ends the scan and returns the best found so far.
        try {
            for (String key : loaderGroups.keySet()) {
                if (!key.equals(primaryKey) && !key.equals(secondaryKey) && !key.equals(placementKey)) {
                    continue;
                }
                ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(key);
                if (group != null && group.size() != 0) {
                    // The first matching non-empty group sets the starting value; later groups
                    // replace it only with a strictly higher eCPM, so on a tie the group visited
                    // first wins.
                    if (bestEntry == null) {
                        bestEntry = group.first();
                        continue;
                    }
                    if (bestEntry.loader.getEcpm() < group.first().loader.getEcpm()) {
                        bestEntry = group.first();
                    }
                }
            }
        } catch (NoSuchElementException e) {
            // a group may be emptied concurrently; keep what was found so far
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bestEntry;
    }

    public static AdLoaderCache2 getReporter() {
        long methodStart = System.currentTimeMillis();
        AdLoaderCache2 metrics2 = Providers.getReporter();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return metrics2;
    }

    public static AdCache4 createLogSink(String key) {
        long methodStart = System.currentTimeMillis();
        AdCache4 strategy2 = new AdLoaderCache(StringDecoder.decode(new byte[]{}, new byte[]{}) + key);
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return strategy2;
    }

    public static AdCache2 getSettings() {
        long methodStart = System.currentTimeMillis();
        AdCache2 settings = Providers.getSettings();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return settings;
    }

    /**
     * Removes the entry whose loader is the same instance as cache.loader by copying the group,
     * dropping the first such entry from the copy and storing the copy as a new set under key.
     * removeLoader2 falls back to this when a normal set removal finds nothing.
     */
    private void removeFromGroup(String key, ConcurrentSkipListSet<CachedAdEntry> group,
                                 CachedAdEntry cache) {
        long methodStart = System.currentTimeMillis();
        if (cache == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + cache.loader.getPositionId());
        // Working on a copy keeps the live set untouched for threads iterating it, and the search
        // matches loaders by reference, not by the wrapper's ordering.
        List<CachedAdEntry> tmpArray = new ArrayList<>(group);
        CachedAdEntry t = null;
        for (CachedAdEntry tmpCache : tmpArray) {
            if (tmpCache.loader == cache.loader) {
                t = tmpCache;
                break;
            }
        }
        if (t != null) {
            tmpArray.remove(t);
        }
        // The new set replaces the map entry, so a set obtained earlier through getGroup or
        // fetchGroup no longer tracks this key. If no entry matched, a new set with the same
        // contents is still installed.
        ConcurrentSkipListSet<CachedAdEntry> replaceSet = new ConcurrentSkipListSet<>(tmpArray);
        loaderGroups.put(key, replaceSet);
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdLoaderManager2 getClock() {
        long methodStart = System.currentTimeMillis();
        AdLoaderManager2 provider = Providers.getClock();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return provider;
    }

    /**
     * Numbers the group's loaders consecutively in set order from the given start, e.g. start 1
     * with three entries gives 1, 2, 3; a null group is ignored.
     */
    private void assignPriorities(ConcurrentSkipListSet<CachedAdEntry> group, int defaultPrecedence)
    {
        long methodStart = System.currentTimeMillis();
        if (group == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (CachedAdEntry tmpCache : group) {
            tmpCache.loader.setPrecedence(defaultPrecedence);
            defaultPrecedence++;
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Cleans the group first and then reports whether any remaining loader has a load mode above
     * 0; a null or unknown key gives false.
     */
    private boolean hasReadyLoaders(String key) {
        long methodStart = System.currentTimeMillis();
        if (key == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loaderGroups.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(key);
            if (group != null && !group.isEmpty()) {
                // cleanupGroup may remove and report timed-out or expired entries, so even this
                // query changes the group.
                cleanupGroup(group);
            }

            List<CachedAdEntry> tmpArray = new ArrayList<>();
            if (group != null) {
                for (CachedAdEntry tmpCache : group) {
                    AdLoader loader = tmpCache.loader;
                    if (loader != null && loader.getLoadMode() > 0) {
                        tmpArray.add(tmpCache);
                    }
                }
            }

            boolean result = !tmpArray.isEmpty();
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Lists the position ids of the group under key after a fixed header; for an unknown key only
     * the header is returned. reportLoaderState stores this text as a cache snapshot.
     */
    public String dumpGroup(String key) {
        long methodStart = System.currentTimeMillis();
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(key);
        if (group != null) {
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuilder.append(key);
            stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (CachedAdEntry cache : group) {
                stringBuilder.append(cache.loader.getPositionId());
                stringBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String stringResult = stringBuilder.toString();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringResult;
    }

    /**
     * Passes includeExpired as the opposite of the preload switch, so with preload enabled the
     * stricter filter of containsMatch applies.
     */
    public boolean hasMatchingLoader(String key, String requestBusinessId, String sceneTag) {
        long methodStart = System.currentTimeMillis();
        boolean result = containsMatch(key, requestBusinessId, sceneTag, !isEnabled());
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Dumps the groups whose keys lack the decoded prefix, each as key, separator and the set's
     * toString, followed by a blank line; dumpPrefixedGroups builds the prefix with the same
     * decode arguments.
     */
    public String dumpAll() {
        long methodStart = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String key : loaderGroups.keySet()) {
            if (!key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(key);
                if (group != null) {
                    buffer.append(key);
                    buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    buffer.append(group.toString());
                    buffer.append("\n");
                    buffer.append("\n");
                }
            }
        }
        String dumpAllResult = buffer.toString();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dumpAllResult;
    }

    /**
     * Returns the map's live values view, not a copy, so it reflects groups added or replaced
     * later.
     */
    public Collection<? extends SortedSet<CachedAdEntry>> getAllGroups() {
        long methodStart = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<CachedAdEntry>> values = loaderGroups.values();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return values;
    }

    /**
     * Merges the given set into the group with no exclusion set, so expired entries in it are
     * merged too; replaceGroup also empties the caller's set afterwards.
     */
    public void addGroup(String key, Set<CachedAdEntry> group) {
        long methodStart = System.currentTimeMillis();
        replaceGroup(key, group, null);
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Counterpart of dumpAll for keys that do start with the decoded prefix, in the same output
     * layout.
     */
    public String dumpPrefixedGroups() {
        long methodStart = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{}));
        for (String key : loaderGroups.keySet()) {
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(key);
                if (group != null) {
                    buffer.append(key);
                    buffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    buffer.append(group.toString());
                    buffer.append("\n");
                    buffer.append("\n");
                }
            }
        }
        String dumpResult = buffer.toString();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return dumpResult;
    }

    /**
     * Returns the live group without running cleanupGroup, so timed-out or expired entries may
     * still be in it; fetchGroup with needCheck true cleans first.
     */
    public Set<CachedAdEntry> getGroup(String key) {
        long methodStart = System.currentTimeMillis();
        Set<CachedAdEntry> getGroupResult = fetchGroup(key, false);
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return getGroupResult;
    }

    /**
     * Removes timed-out entries, reporting them as type 1 and passing them to switchLoader, and
     * expired ones, reporting them as type 2. When removals empty the group, logGroupSize gets the
     * default precedence of the last loader visited.
     */
    public void cleanupGroup(ConcurrentSkipListSet<CachedAdEntry> group) {
        long methodStart = System.currentTimeMillis();
        if (group == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519140L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        boolean hasDeleteOrTimeOut = false;
        int bestDefaultPrecedence = -1;
        for (CachedAdEntry tmpCache : group) {
            AdLoader loader = tmpCache.loader;
            // Overwritten on every entry, so it ends as the last visited loader's default
            // precedence, not the largest.
            bestDefaultPrecedence = loader.getDefaultPrecedence();
            // Timeout is checked before expiry, so an entry that is both is reported as type 1 and
            // gets a switchLoader call.
            if (tmpCache.isTimeout()) {
                reportLoaderState(loader, 1);
                // The successor is looked up before this entry is removed, so if the entry heads a
                // group matching its own keys, findBestMatch may return this same entry.
                CachedAdEntry firstTagKey = findBestMatch(tmpCache);

                boolean result = group.remove(tmpCache);
                hasDeleteOrTimeOut = true;
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getScore()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);

                AdLoader tmpLoader = firstTagKey != null ? firstTagKey.loader : null;
                switchLoader(tmpCache.loader, tmpLoader);
            } else {
                if (loader.isExpired()) {
                    reportLoaderState(loader, 2);
                    // Expired entries are removed without a switchLoader call, unlike timed-out
                    // ones.
                    group.remove(tmpCache);
                    hasDeleteOrTimeOut = true;
                }
            }
        }
        // Only removals made in this pass count; a group that was already empty does not trigger
        // logGroupSize.
        if (hasDeleteOrTimeOut && group.size() == 0) {
            logGroupSize(bestDefaultPrecedence);
        }

        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adds a valid, unexpired loader to the group under key, creating the group when needed. The
     * position loader's mode decides whether the group is trimmed, and the group is then
     * renumbered from 0 or 1. Null, invalid or expired loaders are dropped, with a log in debug
     * builds.
     */
    public void addLoader(String key, AdLoader loader) {
        long methodStart = System.currentTimeMillis();
        if (loader == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Invalid loaders are rejected before the expiry check, so they are never added whatever
        // their age.
        if (!loader.isValid()) {
            if (Bootstrap.isDebug()) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (loader.getPositionLoader() != null ? loader.getPositionLoader().getPlacementKey() : "")
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (loader.isExpired()) {
            if (Bootstrap.isDebug()) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + (loader.getPositionLoader() != null ? loader.getPositionLoader().getPlacementKey() : "")
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Stays true in immediate mode or without a position loader; reuse and share modes skip
        // trimLoaders, so in those modes the group can grow past the cap.
        boolean mustEval = true;
        AdPositionLoader config = loader.getPositionLoader();
        if (config != null) {
            // The checks run in order, so immediate or force-immediate wins over reuse, and reuse
            // wins over share, when a position loader reports more than one.
            if (config.isImmediateMode() || config.isForceImmediate()) {
                loader.applyImmediateMode();
            } else if (config.isReuseMode()) {
                loader.applyReuseMode();
                mustEval = false;
            } else if (config.isShareMode()) {
                loader.applyShareMode();
                mustEval = false;
            }
        }

        // The entry wraps the loader returned by getBestLoader, while trimLoaders and the
        // default-precedence test below use the loader that was passed in.
        AdLoader bestLoader = loader.getBestLoader();
        ConcurrentSkipListSet<CachedAdEntry> group;
        // If the key is present but get returns null, for example after a concurrent removal, a
        // new set is used and gets stored by the put below.
        if (loaderGroups.containsKey(key)) {
            group = loaderGroups.get(key);
            if (group == null) {
                group = new ConcurrentSkipListSet<>();
            }
        } else {
            group = new ConcurrentSkipListSet<>();
            loaderGroups.put(key, group);
        }
        // ConcurrentSkipListSet.add ignores an element that compares equal to one already present,
        // so adding a duplicate leaves the group unchanged.
        group.add(CachedAdEntry.createEntry(bestLoader));

        if (Bootstrap.isDebug()) {
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getPositionId()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getScore()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + (bestLoader.getPositionLoader() != null ? bestLoader.getPositionLoader().getPlacementKey() : "")
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (mustEval) {
            trimLoaders(group, loader);
        }

        // Numbering starts at 1 only when the position loader's flag is set and the loader has a
        // backup loader; otherwise it starts at 0.
        boolean ensureDefault = (config != null && config.isFlagOneSet() && loader.getBackupLoader() != null);
        assignPriorities(group, ensureDefault ? 1 : 0);

        // Storing the set again is what registers a set created in the null branch above; for a
        // set already in the map it is a no-op.
        loaderGroups.put(key, group);

        if (Bootstrap.isDebug()) {
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + group.toString());
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Empties the group in place but keeps the key mapped, so containsKey stays true and the poll
     * methods find an empty group and return nothing.
     */
    public void clearGroup(String key) {
        long methodStart = System.currentTimeMillis();
        if (key == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (loaderGroups.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdEntry> loaderList = loaderGroups.get(key);
            if (loaderList != null) {
                loaderList.clear();
                if (Bootstrap.isDebug()) {
                    AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderList.toString());
                }
            }
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called by cleanupGroup and pollLoader when their removals leave a group empty, with the
     * default precedence of the last loader they visited.
     */
    public void logGroupSize(int bestDefaultPrecedence) {
        long methodStart = System.currentTimeMillis();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519142L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same test as hasMatchingLoader without a business id or scene tag, again tying
     * includeExpired to the preload switch being off.
     */
    public boolean hasAnyLoader(String key) {
        long methodStart = System.currentTimeMillis();
        boolean anyLoaderResult = containsMatch(key, null, null, !isEnabled());
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return anyLoaderResult;
    }

    /**
     * Cleans the group first and then counts loaders: all non-null loaders when includeExpired is
     * true, otherwise only those isAvailable rejects. Null or unknown keys count 0.
     */
    public int countLoaders(String key, boolean includeExpired) {
        long methodStart = System.currentTimeMillis();
        if (key == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (loaderGroups.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(key);
            if (group != null && !group.isEmpty()) {
                cleanupGroup(group);
            }

            List<CachedAdEntry> tmpArray = new ArrayList<>();
            if (group != null) {
                for (CachedAdEntry tmpCache : group) {
                    AdLoader loader = tmpCache.loader;
                    if (loader != null) {
                        if (includeExpired) {
                            tmpArray.add(tmpCache);
                        } else {
                            // With includeExpired false the count excludes loaders that are in
                            // mode 0 and unused, and keeps those in other modes or already used.
                            if (!isAvailable(loader)) {
                                tmpArray.add(tmpCache);
                            }
                        }
                    }
                }
            }
            int result = tmpArray.size();
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * Accepts a non-null loader in load mode 0 that has not been marked used; the poll methods
     * mark handed-out loaders used, so after a non-preload poll the loader no longer passes this
     * test.
     */
    public boolean isAvailable(AdLoader loader) {
        long methodStart = System.currentTimeMillis();
        boolean isAvailable = loader != null && loader.getLoadMode() == 0
                && !loader.isUsed();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isAvailable;
    }

    /**
     * Cleans the group and reports whether it still holds a matching loader. When the key carries
     * the decoded prefix and the config blocks the business id, a loader must match the request id
     * or scene tag; otherwise any remaining entry counts if includeExpired, else one in load mode
     * above 0.
     */
    public boolean containsMatch(String key, String requestBusinessId, String sceneTag,
                                 boolean includeExpired) {
        long methodStart = System.currentTimeMillis();
        if (key == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        if (loaderGroups.containsKey(key)) {
            ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(key);
            if (group != null && !group.isEmpty()) {
                // Cleanup runs before the test, so entries that timed out or expired are removed
                // and reported even by a call that only asks a question.
                cleanupGroup(group);
            }

            if (group != null && !group.isEmpty()) {
                // The id filter applies only to keys with the decoded prefix and only when
                // AdConfigManager2 blocks this business id; pollLoader and pollTwoLoaders compute
                // the same flag.
                boolean isBusinessIdApiType = key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
                boolean enableBidFilterByAaaRequest = isBusinessIdApiType && AdConfigManager2.getInstance()
                        .isBlocked(requestBusinessId);

                if (enableBidFilterByAaaRequest) {
                    for (CachedAdEntry cache : group) {
                        AdLoader loader = cache.loader;
                        // With includeExpired false, loaders that isAvailable accepts are skipped,
                        // so only loaders in other modes or already used can match.
                        if (!includeExpired && isAvailable(loader)) {
                            continue;
                        }
                        boolean idMatched = !TextUtils.isEmpty(loader.getRequestId()) && loader
                                .getRequestId().equals(requestBusinessId);
                        boolean sceneTagMatched = !TextUtils.isEmpty(loader.getSceneTag()) && loader
                                .getSceneTag().equals(sceneTag);
                        if (idMatched || sceneTagMatched) {
                            long methodEsc = System.currentTimeMillis() - methodStart;
                            if (methodEsc > 1714359519141L) {
                                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    }
                } else {
                    // Without the id filter and with includeExpired true, any entry left after
                    // cleanup is enough.
                    if (includeExpired) {
                        long methodEsc = System.currentTimeMillis() - methodStart;
                        if (methodEsc > 1714359519141L) {
                            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    } else {
                        // Only a load mode above 0 counts here, a narrower test than the filtered
                        // branch, where any mode other than 0 or a used loader qualifies.
                        for (CachedAdEntry cache : group) {
                            if (cache.loader.getLoadMode() > 0) {
                                long methodEsc = System.currentTimeMillis() - methodStart;
                                if (methodEsc > 1714359519141L) {
                                    System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Returns one loader for the request, or null. After cleanupGroup, it walks the group in set
     * order and removes entries that time out or expire on the way. The first remaining eligible
     * entry is refined by pickBestLoader, skipped in preload requests when its cache is fresh, and
     * otherwise returned. The returned entry stays in the group; a non-preload-cache request marks
     * its loader used.
     */
    public AdLoader pollLoader(AdConfig4 request) {
        long methodStart = System.currentTimeMillis();
        String cacheKey = request.getCacheKey();
        boolean isPreloadCache = request.isPreloadCache();
        String requestBusinessId = request.getRequestBusinessId();
        String sceneTag = request.getSceneTag();
        AdLoader inputLoader = request.getInputLoader();
        boolean forPreload = request.isForPreload();
        boolean isTestAd = request.isTestAd();
        if (!loaderGroups.containsKey(cacheKey)) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519140L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(cacheKey);
        if (group != null && !group.isEmpty()) {
            // Cleanup runs before the scan; if it empties the group the method returns null before
            // computing the id filter.
            cleanupGroup(group);
            if (group.isEmpty()) {
                long methodEsc = System.currentTimeMillis() - methodStart;
                if (methodEsc > 1714359519140L) {
                    System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            boolean isBusinessIdApiType = cacheKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean enableBidFilterByAaaRequest = isBusinessIdApiType && AdConfigManager2.getInstance()
                    .isBlocked(requestBusinessId);
            String tagRemark = "";

            int bestDefaultPrecedence = -1;
            boolean hasDeleteOrTimeOut = false;
            // set when the caller's own loader was found fresh and skipped
            boolean inputLoaderDiscarded = false;
            // An explicit iterator is used so entries that time out or expire during the scan can
            // be removed through iterator.remove.
            Iterator<CachedAdEntry> iterator = group.iterator();
            while (iterator.hasNext()) {
                CachedAdEntry entry = iterator.next();

                AdLoader loader = entry.loader;
                // Holds the default precedence of the last entry visited, which logGroupSize
                // receives if the scan's removals empty the group.
                bestDefaultPrecedence = loader.getDefaultPrecedence();
                // Operator precedence groups this as: no filter, or the request id matches, or the
                // scene tag matches, with empty values never matching; entries that fail are
                // skipped untouched.
                if (!enableBidFilterByAaaRequest || (!TextUtils.isEmpty(loader.getRequestId())
                        && loader.getRequestId().equals(requestBusinessId)
                        || !TextUtils.isEmpty(loader.getSceneTag()) && loader.getSceneTag().equals(sceneTag))) {
                    // The same timeout and expiry checks as cleanupGroup are made per entry, with
                    // type 1 and 2 reports; switchLoader gets no successor here.
                    if (entry.isTimeout()) {
                        if (Bootstrap.isDebug()) {
                            if (isPreloadCache) {
                                AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (loader.getPositionLoader() != null ? loader.getPositionLoader().getPlacementKey() : tagRemark)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (loader.getPositionLoader() != null ? loader.getPositionLoader().getPlacementKey() : tagRemark)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        reportLoaderState(loader, 1);
                        iterator.remove();

                        switchLoader(loader, null);
                    } else if (loader.isExpired()) {
                        if (Bootstrap.isDebug()) {
                            if (isPreloadCache) {
                                AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (loader.getPositionLoader() != null ? loader.getPositionLoader().getPlacementKey() : tagRemark)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (loader.getPositionLoader() != null ? loader.getPositionLoader().getPlacementKey() : tagRemark)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        reportLoaderState(loader, 2);
                        iterator.remove();
                    } else {
                        AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                + requestBusinessId + StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneTag);
                        // With preload enabled and a non-test request, entries isAvailable accepts
                        // are passed over, so the loaders served are those in other load modes or
                        // already used; with preload off or a test request any live entry can be
                        // served.
                        if (!isTestAd && isEnabled() && isAvailable(loader)) {
                            AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + loader.getScore() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + (loader.getPositionLoader() != null ? loader.getPositionLoader().getPlacementKey() : tagRemark)
                                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            continue;
                        }
                        // The current entry is only the starting point; pickBestLoader may swap in
                        // a same-score entry later in the set that better matches the request id
                        // or scene tag.
                        AdLoader bestLoader = pickBestLoader(request, entry, group).loader;
                        // Preload requests skip a loader whose cache is still fresh and continue
                        // with the next entry, so a later entry can still be served.
                        if (forPreload && AdCacheManager.isCacheFresh(bestLoader)) {
                            AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + bestLoader.getDefaultPrecedence() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + bestLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // The caller's own loader is skipped without a discard report; the
                            // flag defers that report until another loader is actually returned.
                            if (inputLoader != null && bestLoader == inputLoader) {
                                inputLoaderDiscarded = true;
                                continue;
                            }
                            AdStatReporter.reportDiscard(bestLoader.getStatBean(), 1);
                            continue;
                        }
                        // Only when a different loader is finally returned is the caller's skipped
                        // loader reported as discarded; if the scan ends with nothing returned,
                        // that report is never made.
                        if (inputLoaderDiscarded && bestLoader != inputLoader) {
                            AdStatReporter.reportDiscard(inputLoader.getStatBean(), 1);
                        }

                        if (Bootstrap.isDebug()) {
                            if (isPreloadCache) {
                                AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (bestLoader.getPositionLoader() != null ? bestLoader.getPositionLoader().getPlacementKey() : tagRemark)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + bestLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (bestLoader.getPositionLoader() != null ? bestLoader.getPositionLoader().getPlacementKey() : tagRemark)
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        if (Bootstrap.isDebug()) {
                            AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                    + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + group.toString());
                        }

                        // Preload-cache requests leave the loader unmarked, so it can still pass
                        // isAvailable and be found again.
                        if (!isPreloadCache) {
                            bestLoader.markUsed();
                        }
                        // The returned loader's stat bean always has its cached eCPM reset to -1.
                        bestLoader.getStatBean().setCachedEcpm(-1.0D);
                        long methodEsc = System.currentTimeMillis() - methodStart;
                        if (methodEsc > 1714359519140L) {
                            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return bestLoader;
                    }

                    // Reached only after a timeout or expiry removal, because the other branch
                    // always returns or continues.
                    hasDeleteOrTimeOut = true;
                }
            }

            // Only removals made by this scan count; an empty group that caused no removal does
            // not trigger logGroupSize.
            if (hasDeleteOrTimeOut && group.size() == 0) {
                logGroupSize(bestDefaultPrecedence);
            }
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Reads the preload switch from AdConfigManager2 on every call, with no caching here.
     */
    public boolean isEnabled() {
        long methodStart = System.currentTimeMillis();
        boolean isEnabled = AdConfigManager2.getInstance().isPreloadEnabled();
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isEnabled;
    }

    /**
     * Removes the entry for a loader from the group under key. A set removal with a fresh wrapper
     * is tried first; if it finds nothing, removeFromGroup removes by loader identity and replaces
     * the group's set. Null keys, unknown keys and empty groups are left alone.
     */
    public void removeLoader2(String key, AdLoader loader) {
        long methodStart = System.currentTimeMillis();
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key);

        if (key == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        ConcurrentSkipListSet<CachedAdEntry> group;
        if (loaderGroups.containsKey(key)) {
            group = loaderGroups.get(key);
            if (Bootstrap.isDebug()) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + group.toString());
            }
            if (!group.isEmpty()) {
                // ConcurrentSkipListSet finds elements through their ordering, so the new wrapper
                // removes an entry only when it compares equal to the stored one.
                CachedAdEntry tmpCache = CachedAdEntry.createEntry(loader);
                boolean musRm = group.remove(tmpCache);
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + musRm);
                if (musRm) {
                    AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + (loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPlacementKey())
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));

                    if (Bootstrap.isDebug()) {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + group.toString());
                    }
                } else {
                    // Fallback search by loader reference; after it, loaderGroups holds a new set
                    // for key, which is why the debug log reads the map again.
                    removeFromGroup(key, group, tmpCache);

                    if (Bootstrap.isDebug()) {
                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + loaderGroups.get(key).toString());
                    }
                }
            }
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Merges incoming entries into the group under key, creating the group when needed, then trims
     * it and empties incoming. When entries is given, expired incoming entries are added to it,
     * and any incoming entry found in it is left out with a warning. An empty or null incoming set
     * only logs.
     */
    public void replaceGroup(String key, Set<CachedAdEntry> incoming,
                             Set<CachedAdEntry> entries) {
        long methodStart = System.currentTimeMillis();
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (incoming != null && !incoming.isEmpty()) {
            for (CachedAdEntry tmpCache : incoming) {
                // Expired entries are collected only when the caller passes an entries set; with
                // null, as from addGroup, expired entries are merged like any other.
                if (tmpCache != null && tmpCache.loader.isExpired() && entries != null) {
                    entries.add(tmpCache);
                }
            }

            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + incoming.toString());
            // Existing entries stay in the group; incoming entries are added alongside them, not
            // swapped in.
            ConcurrentSkipListSet<CachedAdEntry> replacedNewSet = loaderGroups.get(key);
            if (replacedNewSet == null) {
                replacedNewSet = new ConcurrentSkipListSet<>();
                loaderGroups.put(key, replacedNewSet);
            }

            // Example: incoming {A expired, B} with an empty entries set: A goes into entries,
            // entries is now non-empty, and only B is added. With entries null, both A and B are
            // added.
            if (entries != null && entries.size() != 0) {
                for (CachedAdEntry tmpCache : incoming) {
                    if (!entries.contains(tmpCache)) {
                        replacedNewSet.add(tmpCache);
                    } else {
                        AppLog.logWarn(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + tmpCache.loader.getPositionId()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            } else {
                replacedNewSet.addAll(incoming);
            }

            // The reference loader for trimming is the first element of incoming in its iteration
            // order; the non-empty check above guarantees there is one.
            trimLoaders(replacedNewSet, incoming.iterator().next().loader);
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + replacedNewSet.toString());
            // The caller's incoming set is emptied after the merge, so the caller must not rely on
            // its contents afterwards.
            incoming.clear();
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + incoming.toString());
        } else {
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns an array of two slots holding up to two loaders from the group, with unused slots
     * left null. After cleanupGroup it takes entries in set order, dropping timed-out or expired
     * ones and skipping fresh-cache entries in preload requests. When the request names a business
     * id or scene tag, pickBestLoader may then reorder or replace the picks.
     */
    public AdLoader[] pollTwoLoaders(AdConfig4 request) {
        long methodStart = System.currentTimeMillis();
        String cacheKey = request.getCacheKey();
        boolean isPreloadCache = request.isPreloadCache();
        String requestBusinessId = request.getRequestBusinessId();
        String sceneTag = request.getSceneTag();
        AdLoader inputLoader = request.getInputLoader();
        boolean forPreload = request.isForPreload();
        // The array is returned even on early exits, so callers always get two slots and must
        // check each for null.
        AdLoader[] loaders = new AdLoader[2];

        if (!loaderGroups.containsKey(cacheKey)) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519140L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return loaders;
        }

        ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(cacheKey);
        CachedAdEntry firstTagKey = null;
        int findIndex = 0;
        if (group != null && !group.isEmpty()) {
            cleanupGroup(group);
            if (group.isEmpty()) {
                long methodEsc = System.currentTimeMillis() - methodStart;
                if (methodEsc > 1714359519140L) {
                    System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loaders;
            }

            Iterator<CachedAdEntry> iterator = group.iterator();
            AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            boolean isBusinessIdApiType = cacheKey.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}));
            boolean enableBidFilterByAaaRequest = isBusinessIdApiType && AdConfigManager2.getInstance()
                    .isBlocked(requestBusinessId);
            // The scan stops once two loaders are collected, so entries after them are not checked
            // for timeout or expiry.
            while (iterator.hasNext() && findIndex < 2) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + findIndex);
                CachedAdEntry entry = iterator.next();
                AdLoader loader = entry.loader;
                if (!enableBidFilterByAaaRequest || (!TextUtils.isEmpty(loader.getRequestId()) && loader
                        .getRequestId().equals(requestBusinessId) || !TextUtils.isEmpty(loader.getSceneTag())
                        && loader.getSceneTag().equals(sceneTag))) {
                    // Unlike pollLoader, timed-out and expired entries are removed here without a
                    // reportLoaderState call, and no entry is skipped for passing isAvailable.
                    if (entry.isTimeout()) {
                        if (Bootstrap.isDebug()) {
                            if (isPreloadCache) {
                                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPlacementKey())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            } else {
                                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + (loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPlacementKey())
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        iterator.remove();

                        switchLoader(loader, null);
                    } else {
                        if (loader.isExpired()) {
                            if (Bootstrap.isDebug()) {
                                if (isPreloadCache) {
                                    AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + (loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPlacementKey())
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + (loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPlacementKey())
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }

                            iterator.remove();
                        } else {
                            // A fresh-cache entry in a preload request is skipped; the caller's
                            // own loader is only logged, and any other is reported as discarded at
                            // once.
                            if (forPreload && AdCacheManager.isCacheFresh(loader)) {
                                AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getDefaultPrecedence() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                        + loader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                if (inputLoader != null && loader == inputLoader) {
                                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                            StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getRequestId()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId()
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                } else {
                                    AdStatReporter.reportDiscard(loader.getStatBean(), 1);
                                }
                            } else {
                                if (Bootstrap.isDebug()) {
                                    if (isPreloadCache) {
                                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + (loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPlacementKey())
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    } else {
                                        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{})
                                                + (loader.getPositionLoader() == null ? "" : loader.getPositionLoader().getPlacementKey())
                                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    }
                                }

                                if (Bootstrap.isDebug()) {
                                    AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
                                            + cacheKey + StringDecoder.decode(new byte[]{}, new byte[]{}) + group.toString());
                                }

                                // The cached eCPM reset covers only loaders collected here; a
                                // substitute chosen by pickBestLoader below is not reset in this
                                // method.
                                loader.getStatBean().setCachedEcpm(-1.0D);
                                // firstTagKey ends as the last entry collected, so pickBestLoader
                                // below compares against the second loader's score when two were
                                // found.
                                loaders[findIndex++] = loader;
                                firstTagKey = entry;
                            }

                        }
                    }
                }

            }
        }

        // Reordering happens only when at least one loader was found and the request names a
        // business id or scene tag.
        if (findIndex > 0 && (!TextUtils.isEmpty(requestBusinessId) || !TextUtils.isEmpty(sceneTag))) {
            AdLoader tmpLoader = pickBestLoader(request, firstTagKey, group).loader;
            // Example: picks A and B both score 5 and pickBestLoader returns C: the result is C
            // then A, and B is dropped; with unequal scores C replaces B instead. If it returns B
            // with equal scores, A and B swap.
            if (findIndex == 2) {
                AdLoader loader0 = loaders[0];
                AdLoader loader1 = loaders[1];
                if (tmpLoader != loader0 && tmpLoader != loader1) {
                    if (loader0.getScore() == loader1.getScore()) {
                        loaders[0] = tmpLoader;
                        loaders[1] = loader0;
                    } else {
                        loaders[1] = tmpLoader;
                    }
                } else if (loader0.getScore() == loader1.getScore() && loader1 == tmpLoader) {
                    AdLoader tmpLoader2 = loaders[0];
                    loaders[0] = loaders[1];
                    loaders[1] = tmpLoader2;
                }
            } else {
                // With one pick, pickBestLoader's result replaces it outright, and it may be the
                // same loader.
                loaders[0] = tmpLoader;
            }
        }

        // Marking happens after reordering, so a loader dropped by the substitution is not marked
        // used.
        if (!isPreloadCache) {
            for (int i = 0; i < 2; ++i) {
                AdLoader tmpLoader = loaders[i];
                if (tmpLoader != null) {
                    tmpLoader.markUsed();
                }
            }
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loaders;
    }

    /**
     * Returns the first live entry in set order whose ad id equals id and whose loader passes
     * checkLoaderStatus for the given type. Timed-out and expired entries are skipped but not
     * removed, and no cleanup runs; a null id, unknown key or missing group returns null.
     */
    public AdLoader findLoader(String key, String id, int type) {
        long methodStart = System.currentTimeMillis();
        if (id == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519140L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!loaderGroups.containsKey(key)) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519140L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(key);
        if (group == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519140L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        for (CachedAdEntry cache : group) {
            if (!cache.isTimeout()) {
                AdLoader loader = cache.loader;
                if (loader != null && !loader.isExpired()) {
                    // Type 1 asks for a loader that is loaded or loading, any other type for one
                    // that is neither.
                    if (id.equals(loader.getAdId()) && checkLoaderStatus(loader, type)) {
                        long methodEsc = System.currentTimeMillis() - methodStart;
                        if (methodEsc > 1714359519140L) {
                            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return loader;
                    }
                }
            }
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519140L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Returns the live group for key, or null for a null or unknown key; with needCheck true,
     * cleanupGroup first removes and reports timed-out and expired entries.
     */
    public Set<CachedAdEntry> fetchGroup(String key, boolean needCheck) {
        long methodStart = System.currentTimeMillis();
        if (key == null) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        if (!loaderGroups.containsKey(key)) {
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519141L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        ConcurrentSkipListSet<CachedAdEntry> group = loaderGroups.get(key);
        if (needCheck && group != null && group.size() > 0) {
            cleanupGroup(group);
        }
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * containsMatch with no business id or scene tag and the caller's includeExpired, unlike
     * hasAnyLoader, which derives it from the preload switch.
     */
    public boolean hasLoaderForKey(String key, boolean includeExpired) {
        long methodStart = System.currentTimeMillis();
        boolean isHasLoaderForKey = containsMatch(key, null, null, includeExpired);
        long methodEsc = System.currentTimeMillis() - methodStart;
        if (methodEsc > 1714359519141L) {
            System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isHasLoaderForKey;
    }

    /**
     * Holds one instance of each of the four collaborators, created when the class is first loaded
     * and never replaced; the static getters on AdLoaderPool return these, while the create
     * methods build separate keyed instances.
     */
    public static class Providers {
        private static final AdLoaderCache2 reporter = new AdLoaderManager3();
        private static final AdCache2 settings = new AdLoaderCache3();
        private static final AdLoaderManager2 clock = new AdCacheManager3();
        private static final AdCache4 logSink = new AdLoaderCache();

        /**
         * Private so the holder is never instantiated; everything is reached through the static
         * getters.
         */
        private Providers() {

        }

        public static AdCache2 getSettings() {
            long methodStart = System.currentTimeMillis();
            AdCache2 result = settings;
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519139L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static AdLoaderManager2 getClock() {
            long methodStart = System.currentTimeMillis();
            AdLoaderManager2 result = clock;
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519139L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static AdCache4 getLogSink() {
            long methodStart = System.currentTimeMillis();
            AdCache4 result = logSink;
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519139L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public static AdLoaderCache2 getReporter() {
            long methodStart = System.currentTimeMillis();
            AdLoaderCache2 result = reporter;
            long methodEsc = System.currentTimeMillis() - methodStart;
            if (methodEsc > 1714359519139L) {
                System.out.println(methodEsc + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
