package unnamed;

import java.util.HashMap;

/** Gets the ads AdCacheManager2 loaded from its sources, by group. */
public interface AdListener3 {
    /**
     * Keyed by group; each group maps to one cached entry.
     */
    void onAdsLoaded(HashMap<Integer, CachedAdEntry> ads);
}
