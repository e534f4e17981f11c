/*
 * Adds the position cache's own operation names and implements each AdCache operation as a default
 * that forwards to one of them, so an implementer writes only the abstract methods here plus
 * dumpGroup. Calls then reach the same code under several names: recordEvent and cache go through
 * storeLoader to putAdLoader, obtain goes through createLoader to getAdLoader, and collectLoaders
 * goes through findEntries to getAdSet.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/** The per-position ad cache (AdLoaderCache3, made by AdLoaderPool.createSettings), in its own names. */
public interface AdCache2 extends AdCache {

    void filterAdLoaders(String key, AdCache from);

    void removeAds(String key);

    AdLoader getAdLoader(String key, String id, int type);

    void cleanupSet(ConcurrentSkipListSet<CachedAdEntry> group);

    Set<CachedAdEntry> getAdSet(String key, boolean includeExpired);

    AdLoader createAdLoader(String key, boolean consume);

    void putAdLoader(String key, AdLoader loader);

    boolean containsAd(String key);

    AdLoader[] createAdLoaders(String key, @Nullable AdLoader loader, boolean strict);

    void addAdLoader(String key, AdLoader loader);

    AdLoader buildAdLoader(String key, @Nullable AdLoader loader, boolean strict, boolean consume);

    Set<CachedAdEntry> getAds(String key);

    Collection<? extends SortedSet<CachedAdEntry>> getAllAds();

    AdLoader loadAdLoader(String key);

    void removeAdLoader(String key, AdLoader loader);

    @Override
    default Set<CachedAdEntry> queryEntries(String key) {
        return getAds(key);
    }

    @Override
    default void updateEntries(String key, AdCache from) {
        filterAdLoaders(key, from);
    }

    /**
     * getCacheSets and getGroups arrive here through getAllEntries and end in getAllAds.
     */
    @Override
    default Collection<? extends SortedSet<CachedAdEntry>> getAllEntries() {
        return getAllAds();
    }

    @Override
    default Set<CachedAdEntry> findEntries(String key, boolean includeExpired) {
        return getAdSet(key, includeExpired);
    }

    @Override
    default void storeLoader(String key, AdLoader loader) {
        putAdLoader(key, loader);
    }

    @Override
    default AdLoader createLoader(String key, String id, int type) {
        return getAdLoader(key, id, type);
    }

    /** The callers' names (AdLoaderSelector). */
    default AdLoader[] findCachedLoaders(String key, @Nullable AdLoader loader, boolean strict) {
        // findCachedLoaders and findCachedLoader forward every argument unchanged, including the
        // nullable loader.
        return createAdLoaders(key, loader, strict);
    }

    default AdLoader findCachedLoader(String key, @Nullable AdLoader loader, boolean strict, boolean consume) {
        return buildAdLoader(key, loader, strict, consume);
    }

    /** AdPreloader3's names: the cached loader of a position, and whether the position already holds one. */
    default AdLoader findBiddingLoader(String key) {
        // findBiddingLoader and findGroup both end in loadAdLoader, so they return the same loader
        // for a key.
        return loadAdLoader(key);
    }

    default boolean isBlocked(String key) {
        // isBlocked answers true exactly when containsAd does for that key.
        return containsAd(key);
    }

    /** The callers' name (AdPreloader): a cached ad for the key, if any. */
    default AdLoader findGroup(String key) {
        return loadAdLoader(key);
    }
}
