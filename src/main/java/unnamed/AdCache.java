package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/**
 * A cache of loaded ads, grouped by key (position, pool, group id), on an AdLoaderPool. Its sub-interfaces
 * (AdCache4, AdLoaderCache2, AdCache2, AdLoaderManager2) are the four caches AdLoaderPool hands out; each names
 * these operations its own way and maps them here.
 */
public interface AdCache {

    /** The entries cached under a key. */
    Set<CachedAdEntry> queryEntries(String key);

    /** Takes over the entries that another cache holds under a key. */
    void updateEntries(String key, AdCache from);

    /**
     * getCacheSets and getGroups both resolve here.
     */
    Collection<? extends SortedSet<CachedAdEntry>> getAllEntries();

    /**
     * collectLoaders resolves here; includeExpired passes through unchanged.
     */
    Set<CachedAdEntry> findEntries(String key, boolean includeExpired);

    /**
     * recordEvent and cache both resolve here, so an implementation maps only this one.
     */
    void storeLoader(String key, AdLoader loader);

    /**
     * obtain resolves here.
     */
    AdLoader createLoader(String key, String id, int type);

    /** Called under this name by AdPositionLoader: puts a loaded ad into the cache. */
    default void recordEvent(String key, AdLoader loader) {
        storeLoader(key, loader);
    }

    /** Called under this name by AdHandlerFactory's handlers: puts a loaded ad into the cache. */
    default void cache(String key, AdLoader loader) {
        storeLoader(key, loader);
    }

    /** Called under this name by AdPositionLoader: the cached loader with this id and type. */
    default AdLoader obtain(String key, String id, int type) {
        return createLoader(key, id, type);
    }

    /**
     * getScope resolves here.
     */
    String dumpGroup(String key);

    /** The callers' name for findEntries. */
    default Set<CachedAdEntry> collectLoaders(String key, boolean includeExpired) {
        return findEntries(key, includeExpired);
    }

    /** The callers' name for getAllEntries. */
    default Collection<? extends SortedSet<CachedAdEntry>> getCacheSets() {
        return getAllEntries();
    }

    /** A printable snapshot of the entries under a key (for event records). */
    default String getScope(String key) {
        return dumpGroup(key);
    }

    /** The callers' name for getAllEntries (AdPreloader). */
    default Collection<? extends SortedSet<CachedAdEntry>> getGroups() {
        return getAllEntries();
    }
}
