/*
 * Declares a cache of AdLoader objects keyed by string, on top of AdCache, whose default methods
 * give callers alternative names that only forward to getLoaders, takeLoader and pollLoader.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderCache2 extends AdCache {

    /**
     * An interface field is implicitly public static final, so this is computed once, when the
     * interface is initialized.
     */
    String PACKED_TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    int getLoaderCount(String key, boolean bUnpacked);

    void putLoader(String key, AdLoader group);

    AdLoader getLoader(String key);

    boolean hasLoader(String key);

    AdLoader[] getLoaders(String key, @Nullable AdLoader pos1Loader, boolean abOb);

    void removeLoader(String key);

    void replaceLoader(String key, AdLoader group);

    AdLoader takeLoader(String key, @Nullable AdLoader group, boolean flag, boolean otherFlag);

    AdLoader pollLoader(String key, boolean flag);

    /** The callers' names (AdLoaderSelector). */
    default AdLoader[] findLoaders(String key, @Nullable AdLoader loader, boolean strict) {
        // strict is passed through unchanged as abOb.
        return getLoaders(key, loader, strict);
    }

    default AdLoader findLoader(String key, @Nullable AdLoader loader, boolean strict, boolean consume) {
        // Arguments map by position, so strict becomes flag and consume becomes otherFlag.
        return takeLoader(key, loader, strict, consume);
    }

    /** The callers' name (AdPreloader). */
    default AdLoader findLoader(String key, boolean skipPreload) {
        // skipPreload becomes pollLoader's flag.
        return pollLoader(key, skipPreload);
    }
}
