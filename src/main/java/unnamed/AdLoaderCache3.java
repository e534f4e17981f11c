/*
 * Serves ad loaders from a keyed pool inherited from AdLoaderPool, exposing the pool through the
 * AdCache2 methods. Every interface method except filterAdLoaders hands its work to an inherited
 * pool method, either directly or through another method of this class, and wraps the call in the
 * same elapsed-time check. filterAdLoaders reads a group of cached entries for a key from a
 * separate AdCache. When the feature flag is on and a bid price is set, it passes ready loaders
 * priced at or above that price to the manager returned by getClock. It then drops those entries,
 * along with expired ones, from the group and stores the result through replaceGroup.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdLoaderCache3 extends AdLoaderPool implements AdCache2 {

    /**
     * Appends a decoded suffix to the inherited logTag; the constructors that take a tag pass it
     * to the superclass and add no suffix.
     */
    public AdLoaderCache3() {
        this.logTag += StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void filterAdLoaders(String str, AdCache adCache) {
        long currentTimeMillis = System.currentTimeMillis();
        // Entries come from the AdCache argument, not from this pool; a null or empty result is
        // only logged, and replaceGroup is skipped.
        Set<CachedAdEntry> group = adCache.queryEntries(str);
        if (group == null || group.isEmpty()) {
            AppLog.logInfoNoFile(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + str + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // Collects every entry to be dropped from the group: expired loaders and loaders
            // handed to the manager.
            HashSet hashSet = new HashSet();
            // When the flag is off or no bid price is set, hashSet stays empty and replaceGroup
            // still receives the unchanged group.
            if (AdConfigManager2.isFeatureEnabled()) {
                Double bidPrice = AdConfigManager2.getBidPrice();
                if (bidPrice != null) {
                    double doubleValue = bidPrice.doubleValue();
                    AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + doubleValue);
                    // Ready loaders priced at or above the bid price are handed over and taken out of the group
                    for (CachedAdEntry cachedAdEntry : group) {
                        AdLoader adLoader = cachedAdEntry.loader;
                        // Expiry is checked first, so an expired loader is dropped whatever its
                        // price or readiness.
                        if (adLoader.hasExpired()) {
                            hashSet.add(cachedAdEntry);
                        } else {
                            // The group id, turned into a string, is the key under which the
                            // loader is put back into the manager.
                            int groupId = adLoader.getGroupId();
                            // With a bid price of 1.5, a ready loader priced 1.5 is handed over, a
                            // ready loader priced 1.2 stays in the group without a log line, and a
                            // loader that isn't ready stays and has its load state logged.
                            if (adLoader.isReady() && adLoader.getPrice() >= doubleValue) {
                                AppLog.logDebug(this.logTag, adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPrice() + StringDecoder.decode(new byte[]{}, new byte[]{}) + doubleValue);
                                AdLoaderManager2 clock = getClock();
                                clock.putBackLoader(String.valueOf(groupId), cachedAdEntry.loader);
                                hashSet.add(cachedAdEntry);
                            } else if (!adLoader.isReady()) {
                                AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getLoadState() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                    // removeAll returns false when the group did not change; in that case each
                    // collected entry is removed one at a time.
                    if (!hashSet.isEmpty() && !group.removeAll(hashSet)) {
                        Iterator<CachedAdEntry> iterator = hashSet.iterator();
                        while (iterator.hasNext()) {
                            group.remove(iterator.next());
                        }
                    }
                    // Logs how many entries remain in the group after the removals.
                    AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + group.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                AppLog.logDebug(this.logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Receives both the trimmed group and the removed entries, on every path where the
            // group was non-empty.
            replaceGroup(str, group, hashSet);
        }
        // The elapsed milliseconds are compared with a fixed threshold and printed to standard
        // output only when they exceed it; every other method repeats this check.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void removeAds(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Empties the pool's group for this key through the inherited clearGroup.
        clearGroup(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader getAdLoader(String str, String str2, int i) {
        long currentTimeMillis = System.currentTimeMillis();
        // All three arguments go unchanged to the inherited lookup, and its result, possibly null,
        // is returned as is.
        AdLoader findLoader = findLoader(str, str2, i);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findLoader;
    }

    @Override
    public void cleanupSet(ConcurrentSkipListSet<CachedAdEntry> concurrentSkipListSet) {
        long currentTimeMillis = System.currentTimeMillis();
        // Calls the superclass version explicitly, so the set is cleaned up by the pool's own
        // logic.
        super.cleanupGroup(concurrentSkipListSet);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Set<CachedAdEntry> getAdSet(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<CachedAdEntry> adSet = fetchGroup(str, z);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSet;
    }

    @Override
    public AdLoader createAdLoader(String str, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a config with preload skipped, no existing loader and force refresh off; z
        // controls only the close button.
        AdLoader createAdLoader = pollLoader(AdConfig4.AdConfigBuilder.newBuilder(str).withSkipPreload(true).withAdLoader(null).withForceRefresh(false)
                .withShowCloseButton(z).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createAdLoader;
    }

    @Override
    public void putAdLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        addLoader(str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean containsAd(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean containsAd = hasAnyLoader(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return containsAd;
    }

    @Override
    public AdLoader[] createAdLoaders(String str, @Nullable AdLoader adLoader, boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        // In this method z means force refresh, and the close button is always on; scene tag and
        // placement id are cleared, and two loaders are polled into an array.
        AdLoader[] createAdLoaders = pollTwoLoaders(AdConfig4.AdConfigBuilder.newBuilder(str).withSkipPreload(true).withSceneTag(null).withPlacementId(null)
                .withAdLoader(adLoader).withForceRefresh(z).withShowCloseButton(true).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return createAdLoaders;
    }

    @Override
    public void addAdLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Goes through putAdLoader, which has its own timing check, so one slow call can print
        // both the inner and the outer duration.
        putAdLoader(str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public AdLoader buildAdLoader(String str, @Nullable AdLoader adLoader, boolean z, boolean z2) {
        long currentTimeMillis = System.currentTimeMillis();
        // The given loader and both flags go into the config. The call buildAdLoader(str, null,
        // false, false) made by loadAdLoader yields the same config as createAdLoader(str, false).
        AdLoader buildAdLoader = pollLoader(AdConfig4.AdConfigBuilder.newBuilder(str).withSkipPreload(true).withAdLoader(adLoader).withForceRefresh(z)
                .withShowCloseButton(z2).build());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return buildAdLoader;
    }

    @Override
    public Set<CachedAdEntry> getAds(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<CachedAdEntry> ads = getGroup(str);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ads;
    }

    @Override
    public Collection<? extends SortedSet<CachedAdEntry>> getAllAds() {
        long currentTimeMillis = System.currentTimeMillis();
        // The raw collection from getAllGroups is returned as the typed result without a check.
        Collection allAds = getAllGroups();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return allAds;
    }

    @Override
    public AdLoader loadAdLoader(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader loadAdLoader = buildAdLoader(str, null, false, false);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return loadAdLoader;
    }

    @Override
    public void removeAdLoader(String str, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Removes this specific loader from the group for the key through the inherited
        // removeLoader2.
        removeLoader2(str, adLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1714359519136L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdLoaderCache3(String str) {
        // Passes the tag to the superclass and leaves logTag without the suffix the no-arg
        // constructor adds.
        super(str);
    }

    public AdLoaderCache3(String str, boolean enabled) {
        super(str);
        // The closed flag takes the value of the enabled argument, so passing true sets closed to
        // true.
        this.closed = enabled;
    }

}
