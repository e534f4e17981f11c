/*
 * Declares the cache contract for ad loaders, keyed by placement or key strings, that implementors
 * fill in through the abstract methods. The default methods connect this contract to AdCache: each
 * AdCache call (queryEntries, updateEntries, getAllEntries, findEntries, storeLoader and the
 * three-argument createLoader) forwards to one abstract method declared here. The remaining
 * defaults are alternative names that forward unchanged to createLoader, getLoaders or loadAd. An
 * implementor therefore writes each operation once and every entry point reaches it.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderManager2 extends AdCache {

    /**
     * Interface constant, so it is implicitly public static final and computed once by
     * StringDecoder.decode when the interface is initialised.
     */
    String unitIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    void removeLoader(String placementId, AdLoader adLoader);

    void clearLoaders(String placementId);

    void cacheLoader(String placementId, AdLoader adLoader);

    /**
     * Array form of getLoaders, keyed by placement id. The Set-returning overload further down
     * serves AdCache.findEntries instead, so the two overloads must stay distinct by their
     * parameter lists.
     */
    AdLoader[] getLoaders(String placementId, @Nullable String from, @Nullable String reason, @Nullable AdLoader desiredLoader, boolean includeInvalidLoaders);

    AdLoader getLoader(String placementId, @Nullable String from, @Nullable String reason);

    AdLoader loadAd(String placementId, @Nullable String from, @Nullable String reason, @Nullable AdLoader desiredLoader, boolean usePreloadedLoader, boolean preloadNext);

    /**
     * Four-argument createLoader with a placement id. It is separate from the AdCache
     * three-argument createLoader(key, id, type), which forwards to obtainLoader instead.
     */
    AdLoader createLoader(String placementId, @Nullable String from, @Nullable String reason, boolean preloadOnly);

    boolean isLoaded(String placementId, @Nullable String from, @Nullable String reason);

    boolean hasLoader(String from, String reason);

    java.util.Set<CachedAdEntry> getCachedSet(String key);

    void putFromSource(String key, AdCache from);

    AdLoader obtainLoader(String key, String id, int type);

    java.util.Set<CachedAdEntry> getLoaders(String key, boolean includeExpired);

    void putBackLoader(String key, AdLoader loader);

    java.util.Collection<? extends java.util.SortedSet<CachedAdEntry>> getAllSets();

    @Override
    default java.util.Set<CachedAdEntry> queryEntries(String key) {
        return getCachedSet(key);
    }

    @Override
    default void updateEntries(String key, AdCache from) {
        putFromSource(key, from);
    }

    @Override
    default java.util.Collection<? extends java.util.SortedSet<CachedAdEntry>> getAllEntries() {
        return getAllSets();
    }

    @Override
    default java.util.Set<CachedAdEntry> findEntries(String key, boolean includeExpired) {
        return getLoaders(key, includeExpired);
    }

    @Override
    default void storeLoader(String key, AdLoader loader) {
        putBackLoader(key, loader);
    }

    @Override
    default AdLoader createLoader(String key, String id, int type) {
        return obtainLoader(key, id, type);
    }

    /** The callers' names for taking a pooled loader of a position (AdLoaderChain, AdPreloader3, AdPositionLoader). */
    default AdLoader peekLoader(String placementId, @Nullable String from, @Nullable String reason, boolean preloadOnly) {
        return createLoader(placementId, from, reason, preloadOnly);
    }

    default AdLoader acquireLoader(String placementId, @Nullable String from, @Nullable String reason, boolean preloadOnly) {
        return createLoader(placementId, from, reason, preloadOnly);
    }

    default AdLoader fetchLoader(String placementId, @Nullable String from, @Nullable String reason, boolean preloadOnly) {
        return createLoader(placementId, from, reason, preloadOnly);
    }

    /** AdLoaderSelector's names: the pooled loaders of a position's slot, best first, and the best one taken. */
    default AdLoader[] findSlotLoaders(String placementId, @Nullable String from, @Nullable String reason, @Nullable AdLoader desiredLoader, boolean includeInvalidLoaders) {
        return getLoaders(placementId, from, reason, desiredLoader, includeInvalidLoaders);
    }

    default AdLoader findSlotLoader(String placementId, @Nullable String from, @Nullable String reason, @Nullable AdLoader desiredLoader, boolean usePreloadedLoader, boolean preloadNext) {
        return loadAd(placementId, from, reason, desiredLoader, usePreloadedLoader, preloadNext);
    }

    /** The callers' name (AdPreloader). */
    default AdLoader findByKey(String placementId, @Nullable String from, @Nullable String reason, boolean preloadOnly) {
        return createLoader(placementId, from, reason, preloadOnly);
    }
}
