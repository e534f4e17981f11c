/*
 * A per-page store of AdLoader objects keyed by a page id string, extending AdCache. Its default
 * methods forward to the abstract ones declared here under other names, so implementers need only
 * supply the abstract operations.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdCache4 extends AdCache {

    String CACHE_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    int getCachedCount(String pageId, boolean ordered);

    AdLoader replaceCached(String pageId, @Nullable AdLoader adLoader, boolean ordered);

    void putCached(String pageId, AdLoader adLoader);

    AdLoader getCached(String pageId);

    void removeCached(String pageId);

    boolean hasCached(String pageId, boolean ordered);

    AdLoader peekCached(String pageId);

    void storeCached(String pageId, AdLoader adLoader);

    AdLoader[] getAllCached(String pageId, @Nullable AdLoader adLoader, boolean ordered);

    /** The callers' names (AdLoaderSelector, BottomAdPoolManager). */
    default AdLoader[] findLoadersByKey(String key, @Nullable AdLoader loader, boolean strict) {
        return getAllCached(key, loader, strict);
    }

    /** AdLoaderSelector's name: the best pooled loader of the key, taken from the pool. */
    default AdLoader findLoaderByKey(String key, @Nullable AdLoader loader, boolean strict) {
        // Forwards all three arguments unchanged, so the returned loader and any change to the
        // store are whatever replaceCached does.
        return replaceCached(key, loader, strict);
    }

    default int countOf(String key, boolean includeExpired) {
        // The includeExpired flag is passed unchanged as getCachedCount's ordered argument.
        return getCachedCount(key, includeExpired);
    }

    /** The callers' name (AdPreloader). */
    default AdLoader findByName(String key) {
        // Reads through peekCached, not getCached.
        return peekCached(key);
    }
}
