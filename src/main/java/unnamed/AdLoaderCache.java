/*
 * Keeps ad loaders in groups keyed by a shared decoded prefix followed by the caller's slot, group
 * or type name, on top of the storage and polling logic inherited from AdLoaderPool. Each AdCache4
 * method adds that prefix and hands off to one inherited call (addLoader, pollLoader,
 * pollTwoLoaders, countLoaders, clearGroup and others), so callers pass bare slot names. Reads and
 * writes go through the inherited loaderGroups map, which dumpGroup also reads directly. Methods
 * that route through another public method, such as getCached to replaceCached or storeLoader to
 * storeCached, leave the prefixing to that method so it is added only once. Each call also times
 * itself with System.currentTimeMillis.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告加载器缓存实现
 * 继承自AdLoaderPool，所有分组键都带统一前缀
 */
public final class AdLoaderCache extends AdLoaderPool implements AdCache4 {

    /**
     * Only this constructor appends the decoded suffix to logTag; the named constructor at the end
     * of the class leaves the inherited tag as it is.
     */
    public AdLoaderCache() {
        super();
        // 在日志标签后追加后缀
        logTag += StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
    }

    /**
     * The groupSize argument is not read; the method writes a debug line and asks the
     * BottomAdPoolManager singleton to refresh its bottom ad.
     */
    @Override
    public void logGroupSize(int groupSize) {
        long startTime = System.currentTimeMillis();

        AppLog.logDebug(
                logTag,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );
        BottomAdPoolManager.getInstance().refreshBottomAd();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // The elapsed wall-clock time is compared with a fixed constant, and it is printed to
        // standard output with a decoded suffix only when it is larger; every method below repeats
        // this same check.
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Copies a group from another cache into this one: the bare groupName is used to query
     * oldCache, and the result is stored here under the prefixed key.
     */
    @Override
    public void updateEntries(String groupName, AdCache oldCache) {
        long startTime = System.currentTimeMillis();

        addGroup(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + groupName, oldCache.queryEntries(groupName));

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Override
    public Collection<? extends SortedSet<CachedAdEntry>> getAllEntries() {
        long startTime = System.currentTimeMillis();

        // The raw Collection from getAllGroups is returned through the wildcard return type
        // without a check, so its elements are assumed to be sorted sets of CachedAdEntry.
        Collection allGroups = getAllGroups();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return allGroups;
    }

    /**
     * Always returns false; the timing block around it measures no work.
     */
    @Override
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519143L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return false;
    }

    /**
     * Looks up the prefixed group through getGroup, so a bare name that was stored without the
     * prefix is not found here.
     */
    @Override
    public Set<CachedAdEntry> queryEntries(String groupName) {
        long startTime = System.currentTimeMillis();

        Set<CachedAdEntry> group = getGroup(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + groupName);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return group;
    }

    /**
     * The includePrepared flag is passed through to hasLoaderForKey unchanged, together with the
     * prefixed slot key.
     */
    @Override
    public boolean hasCached(String slotId, boolean includePrepared) {
        long startTime = System.currentTimeMillis();

        boolean result = hasLoaderForKey(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + slotId, includePrepared);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519143L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * Despite the put name, this passes the prefixed key and the given loader to the inherited
     * removeLoader2.
     */
    @Override
    public void putCached(String slotId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        removeLoader2(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + slotId, adLoader);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519143L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Delegates to replaceCached with no replacement loader and requireAlternative false, so the
     * prefix is added there and not here.
     */
    @Override
    public AdLoader getCached(String slotId) {
        long startTime = System.currentTimeMillis();

        AdLoader loader = replaceCached(slotId, null, false);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519143L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return loader;
    }

    /**
     * Differs from replaceCached only in building the config with skipPreload false and without
     * setting a loader or the force-refresh flag.
     */
    @Override
    public AdLoader peekCached(String slotId) {
        long startTime = System.currentTimeMillis();

        AdLoader loader = pollLoader(AdConfig4.AdConfigBuilder.newBuilder(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + slotId).withSkipPreload(false).build());

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519143L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return loader;
    }

    /**
     * onCached is called on the loader before it is added under the prefixed key, so the loader is
     * told it is cached before the pool holds it.
     */
    @Override
    public void storeCached(String slotId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        adLoader.onCached();
        addLoader(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + slotId, adLoader);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519143L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    @Override
    public AdLoader replaceCached(String slotId, @Nullable AdLoader newLoader, boolean requireAlternative) {
        long startTime = System.currentTimeMillis();

        // newLoader may be null, as getCached passes; requireAlternative becomes the config's
        // force-refresh flag, and skipPreload is always true on this path.
        AdLoader loader = pollLoader(AdConfig4.AdConfigBuilder.newBuilder(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + slotId).withSkipPreload(true).withAdLoader(newLoader).withForceRefresh(requireAlternative).build());

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519143L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return loader;
    }

    /**
     * Builds the same kind of config as replaceCached but also clears placement id and scene tag
     * and sets showCloseButton, then asks pollTwoLoaders for an array of loaders.
     */
    @Override
    public AdLoader[] getAllCached(String slotId, @Nullable AdLoader newLoader, boolean requireAlternative) {
        long startTime = System.currentTimeMillis();

        AdConfig4 config = AdConfig4.AdConfigBuilder.newBuilder(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + slotId)
                .withSkipPreload(true)
                .withPlacementId(null)
                .withSceneTag(null)
                .withAdLoader(newLoader)
                .withForceRefresh(requireAlternative)
                .withShowCloseButton(true)
                .build();

        AdLoader[] loaders = pollTwoLoaders(config);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519143L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return loaders;
    }

    /**
     * Empties only the group under the prefixed slot key through clearGroup.
     */
    @Override
    public void removeCached(String slotId) {
        long startTime = System.currentTimeMillis();

        clearGroup(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + slotId);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * Routes through storeCached, so onCached is called and the prefix is added exactly once.
     */
    @Override
    public void storeLoader(String type, AdLoader loader) {
        long startTime = System.currentTimeMillis();

        storeCached(type, loader);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * The prefix is added only to hubName; chainName and adSource go to findLoader unchanged.
     */
    @Override
    public AdLoader createLoader(String hubName, String chainName, int adSource) {
        long startTime = System.currentTimeMillis();

        AdLoader loader = findLoader(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + hubName, chainName, adSource);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return loader;
    }

    @Override
    public String dumpGroup(String groupName) {
        long startTime = System.currentTimeMillis();

        String logPrefix = StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + groupName;

        StringBuilder stringBuilder = new StringBuilder(
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
        );

        // Reads the inherited loaderGroups map directly with the prefixed key; when no group
        // exists, the result is just the builder's starting text.
        ConcurrentSkipListSet<CachedAdEntry> logGroupName = loaderGroups.get(logPrefix);
        if (logGroupName != null) {
            stringBuilder.append(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
            stringBuilder.append(logPrefix);
            stringBuilder.append(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));

            // Each loader's describe text is appended followed by a decoded separator, in the
            // iteration order of the ConcurrentSkipListSet.
            Iterator<CachedAdEntry> iterator = logGroupName.iterator();
            while (iterator.hasNext()) {
                CachedAdEntry next = iterator.next();
                stringBuilder.append(next.loader.describe());
                stringBuilder.append(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ));
            }
        }

        String result = stringBuilder.toString();

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    @Override
    public int getCachedCount(String adType, boolean checkExpiredLog) {
        long startTime = System.currentTimeMillis();

        // checkExpiredLog is passed straight to countLoaders with the prefixed type key.
        int count = countLoaders(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + adType, checkExpiredLog);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return count;
    }

    @Override
    public Set<CachedAdEntry> findEntries(String groupName, boolean includeExpired) {
        long startTime = System.currentTimeMillis();

        // includeExpired is handed to fetchGroup, which decides whether expired entries stay in
        // the returned set.
        Set<CachedAdEntry> group = fetchGroup(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + groupName, includeExpired);

        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519144L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return group;
    }

    /**
     * Passes the name to the AdLoaderPool constructor and does not change logTag.
     */
    public AdLoaderCache(String name) {
        super(name);
    }
}
