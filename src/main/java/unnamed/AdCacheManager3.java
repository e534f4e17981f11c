/*
 * Turns raw position keys into pool group keys and runs the inherited loader-pool operations on
 * them. Most methods prepend a decoded prefix to the caller's key and hand the result to an
 * inherited call such as pollLoader, getGroup, addLoader or clearGroup. The shared state is the
 * inherited loaderGroups map from group key to a ConcurrentSkipListSet of CachedAdEntry; only
 * hasLoader and dumpGroup read it directly. Loaders leave the pool through the poll-based methods
 * and come back through removeLoader or putBackLoader, which reset each loader before re-adding
 * it. Every method times its own work and prints the elapsed milliseconds only when they exceed a
 * fixed constant.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * Callers pass raw position keys and the prefix is added here, so a key that already carries the
 * prefix would get it twice.
 */
public final class AdCacheManager3 extends AdLoaderPool implements AdLoaderManager2 {

    public AdCacheManager3() {
        // Extends the inherited logTag with a decoded suffix; hasLoader passes this tag to AppLog
        // in debug mode.
        logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public Set<CachedAdEntry> getCachedSet(String adPositionKey) {
        // The start time is taken before the delegate call and checked after it; the same timing
        // block recurs in every method, and its print does not change the returned value.
        long startTime = System.currentTimeMillis(); 
        // Returns whatever set getGroup gives for the prefixed key, without copying it here.
        Set<CachedAdEntry> re = getGroup(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey);
         // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return re;
    }

    /**
     * 加载广告
     */
    @Override
    public AdLoader loadAd(String adPositionKey, @Nullable String placementId, @Nullable String sceneTag, @Nullable AdLoader forcedLoader, boolean skipPool, boolean showCloseButton) {
        long startTime = System.currentTimeMillis(); 
        // Sets skipPreload to true, forwards forcedLoader, and maps skipPool onto forceRefresh, so
        // pollLoader gets the whole request in one AdConfig4; a null placementId or sceneTag is
        // passed to the builder unchanged.
        AdLoader lo = pollLoader(AdConfig4.AdConfigBuilder.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey)
                .withSkipPreload(true)
                .withPlacementId(placementId).withSceneTag(sceneTag)
                .withAdLoader(forcedLoader).withForceRefresh(skipPool)
                .withShowCloseButton(showCloseButton).build());
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lo;
    }

    /** 
     * 从缓存池拿
     */
    @Override
    public AdLoader getLoader(String adPositionKey, @Nullable String placementId, @Nullable String uuid) { 
        long startTime = System.currentTimeMillis(); 
        // Differs from loadAd and createLoader in setting skipPreload to false and in setting
        // neither a forced loader nor a close-button flag; the uuid becomes the scene tag.
        AdLoader lo = pollLoader(AdConfig4.AdConfigBuilder.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey)
                .withSkipPreload(false).withPlacementId(placementId)
                .withSceneTag(uuid).build());
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lo;
    }
    
    @Override
    public AdLoader createLoader(String adPositionKey, @Nullable String placementId, @Nullable String uuid, boolean showCloseButton) {
        long startTime = System.currentTimeMillis(); 
        // Same request as loadAd, but with no forced loader and no forceRefresh flag.
        AdLoader lo = pollLoader(AdConfig4.AdConfigBuilder.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey)
                .withSkipPreload(true)
                .withPlacementId(placementId)
                .withSceneTag(uuid).withShowCloseButton(showCloseButton).build());
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return lo;
    }

    /**
     * 检查是否存在 loader 在缓存池中。
     */
    @Override
    public boolean hasLoader(String uuid, String adPositionKey) { 
        long startTime = System.currentTimeMillis(); 
        // A null key returns false before any prefixing; without this check, concatenation would
        // build the prefix plus "null" and look up that group.
        if (adPositionKey == null) {
            // 结束时间和耗时打印
            long endTime = System.currentTimeMillis();
            long elapsedTime = endTime - startTime;
            if (elapsedTime > 1714359519138L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }   
            return false;
        }
        String positionKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey;
        // Only an existing group is inspected; a key with no group falls through to the false
        // return at the end.
        if (loaderGroups.containsKey(positionKey)) {
            ConcurrentSkipListSet<CachedAdEntry> positionSet = loaderGroups.get(positionKey);
            if (positionSet != null && !positionSet.isEmpty()) {
                // cleanupGroup runs on a non-empty group before the group is scanned for a match.
                cleanupGroup(positionSet);
            }
            if (Bootstrap.isDebugMode()) {
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionSet.toString());
            }
            // With preloading enabled, only entries whose loader isAvailable reports false are
            // copied into a new HashSet and scanned; with it disabled, the whole group is scanned.
            // Example: group {A available, B not}; preload on scans only B, preload off scans A
            // and B.
            Set<CachedAdEntry> sourceSet = AdConfigManager2.getInstance().isPreloadEnabled() ? new HashSet<>() : positionSet;
            // This identity check is true exactly when a new HashSet was made above, so the live
            // group is never copied into itself.
            if (sourceSet != positionSet) {
                for (CachedAdEntry entry : positionSet) {
                    if (!isAvailable(entry.loader)) {
                        sourceSet.add(entry);
                    }
                }
            }
            // The first entry whose position loader has a placement key equal to uuid returns
            // true; entries with no position loader are skipped.
            for (CachedAdEntry source : sourceSet) {
                AdPositionLoader positionLoader = source.loader.getPositionLoader();
                // A null uuid never matches, because equals(null) returns false.
                if (positionLoader != null && positionLoader.getPlacementKey().equals(uuid)) {
                    long endTime = System.currentTimeMillis();
                    long elapsedTime = endTime - startTime;
                    if (elapsedTime > 1714359519138L) {
                        System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        }
         // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /** 
     * 加cache
     */ 
    @Override
    public void putFromSource(String positionKey, AdCache adLists) { 
        long startTime = System.currentTimeMillis(); 
        // The AdCache is queried with the raw key, but the entries it returns are stored under the
        // prefixed group key.
        addGroup(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey, adLists.queryEntries(positionKey));
        
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void cacheLoader(String adPositionKey, AdLoader eventAdLoader) {
        long startTime = System.currentTimeMillis();
        // Hands the loader to the inherited removeLoader2 under the prefixed key; what that call
        // does to the group is defined in the pool.
        removeLoader2(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey, eventAdLoader);
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }   

    @Override
    public AdLoader obtainLoader(String adPositionKey, String uuid, int needDebug) {
           
        long startTime = System.currentTimeMillis();
        // needDebug is forwarded unchanged to findLoader together with the uuid.
        AdLoader re = findLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey, uuid, needDebug);
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return re;
    } 

    @Override
    public Set<CachedAdEntry> getLoaders(String positionKey, boolean userVisibleScene) {
          
        long startTime = System.currentTimeMillis();
        // The userVisibleScene flag goes to fetchGroup unchanged, so any filtering by scene
        // happens in the pool.
        Set<CachedAdEntry> re = fetchGroup(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey, userVisibleScene);
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return re;
    }


    @Override
    public boolean isLoaded(String adPositionKey, @Nullable String placementId, @Nullable String sceneTag) {
           
        long startTime = System.currentTimeMillis();
        // Unlike hasLoader, this leaves all matching on placement and scene to the pool's
        // hasMatchingLoader.
        boolean re = hasMatchingLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey, placementId, sceneTag);
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return re;
    }


    /**
     * 插入一个广告 到集合队列中
     */
    @Override
    public void removeLoader(String positionKey, AdLoader eventAdLoader) {
           
        long startTime = System.currentTimeMillis();
        // The loader is reset before it is added back to the concurrent group; adding it first
        // could let a concurrent poll take it before prepareForReuse ran.
        eventAdLoader.prepareForReuse();
        addLoader(StringDecoder.decode(new byte[]{}, new byte[]{}) + positionKey, eventAdLoader);
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader[] getLoaders(String adPositionKey, @Nullable String placementId, @Nullable String uuid, @Nullable AdLoader forcedLoader, boolean skipPool) { 
        long startTime = System.currentTimeMillis();
        // Same request as loadAd, except that the close button is always on; pollTwoLoaders
        // returns an array of loaders instead of one.
        AdLoader[] re = pollTwoLoaders(AdConfig4.AdConfigBuilder.newBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey)
                .withSkipPreload(true)
                .withPlacementId(placementId).withSceneTag(uuid)
                .withAdLoader(forcedLoader).withForceRefresh(skipPool)
                .withShowCloseButton(true).build());
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return re;
    }

    @Override
    public void putBackLoader(String adPositionKey, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Passes the raw key because removeLoader adds the prefix itself; this method's timer
        // therefore wraps removeLoader's own timer.
        removeLoader(adPositionKey, loader);
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void clearLoaders(String adPositionKey) { 
          
        long startTime = System.currentTimeMillis();
        // Drops the group stored under the prefixed key through the inherited clearGroup.
        clearGroup(StringDecoder.decode(new byte[]{}, new byte[]{}) + adPositionKey);
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
 
    
    @Override
    public Collection<? extends SortedSet<CachedAdEntry>> getAllSets() { 
          
        long startTime = System.currentTimeMillis();
        // No prefix filter is applied, so the collection covers every group in the pool.
        Collection<? extends SortedSet<CachedAdEntry>> re = getAllGroups();
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return re;
    }

    @Override
    public String dumpGroup(String name) {
           
        long startTime = System.currentTimeMillis();
        // The result starts with a decoded header; a missing group returns only that header.
        StringBuilder setBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String fullKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
        ConcurrentSkipListSet<CachedAdEntry> positionSet = loaderGroups.get(fullKey);
        if (positionSet != null) {
            // For an existing group, appends a label, the full key and a separator, then each
            // loader's describe() text followed by a separator, in the set's sort order.
            setBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(fullKey)
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            for (CachedAdEntry entry : positionSet) {
                setBuilder.append(entry.loader.describe()).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        String re = setBuilder.toString();
        // 结束时间和耗时打印
        long endTime = System.currentTimeMillis();
        long elapsedTime = endTime - startTime;
        if (elapsedTime > 1714359519138L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return re;
    }
}
