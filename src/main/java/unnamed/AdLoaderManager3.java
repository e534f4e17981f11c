/*
 * AdLoaderManager3 adapts the AdLoaderPool inherited from its superclass to the AdLoaderCache2
 * calls; every override forwards to one pool method and keeps no state of its own. The calls that
 * hand out loaders build an AdConfig4 through its builder and pass it to the pool.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The high-eCPM ad cache (AdLoaderPool.getReporter/createReporter): an AdLoaderPool behind AdLoaderCache2. */
public final class AdLoaderManager3 extends AdLoaderPool implements AdLoaderCache2 {

    public AdLoaderManager3() {
        super();
    }

    public AdLoaderManager3(String key) {
        super(key);
    }

    /**
     * Packs the key and flags into an AdConfig4 for the pool's pollLoader: strict goes into the
     * forceRefresh slot and consume into the showCloseButton slot.
     */
    private AdLoader poll(String key, boolean skipPreload, @Nullable AdLoader loader, boolean strict, boolean consume) {
        return pollLoader(AdConfig4.AdConfigBuilder.newBuilder(key).withSkipPreload(skipPreload).withAdLoader(loader)
                .withForceRefresh(strict).withShowCloseButton(consume).build());
    }

    @Override
    public int getLoaderCount(String key, boolean includeExpired) {
        return countLoaders(key, includeExpired);
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        // The loader hears onCached before addLoader puts it in the pool.
        loader.onCached();
        addLoader(key, loader);
    }

    @Override
    public AdLoader getLoader(String key) {
        // Same as takeLoader(key, null, false, true): preload is skipped and no loader is given.
        return poll(key, true, null, false, true);
    }

    @Override
    public boolean hasLoader(String key) {
        return hasAnyLoader(key);
    }

    @Override
    public AdLoader[] getLoaders(String key, @Nullable AdLoader loader, boolean strict) {
        // Takes the same flags as takeLoader with consume fixed to true and skipPreload fixed to
        // true, sets placement and scene to null, and returns pollTwoLoaders' array.
        return pollTwoLoaders(AdConfig4.AdConfigBuilder.newBuilder(key).withSkipPreload(true).withPlacementId(null)
                .withSceneTag(null).withAdLoader(loader).withForceRefresh(strict).withShowCloseButton(true).build());
    }

    @Override
    public void removeLoader(String key) {
        clearGroup(key);
    }

    @Override
    public void replaceLoader(String key, AdLoader loader) {
        removeLoader2(key, loader);
    }

    @Override
    public AdLoader takeLoader(String key, @Nullable AdLoader loader, boolean strict, boolean consume) {
        return poll(key, true, loader, strict, consume);
    }

    @Override
    public AdLoader pollLoader(String key, boolean skipPreload) {
        // Differs from getLoader only in letting the caller choose skipPreload.
        return poll(key, skipPreload, null, false, true);
    }

    @Override
    public Set<CachedAdEntry> queryEntries(String key) {
        return getGroup(key);
    }

    @Override
    public void updateEntries(String key, AdCache from) {
        // Copies the other cache's entries under this key into this pool's group for the key.
        addGroup(key, from.queryEntries(key));
    }

    @Override
    public Collection<? extends SortedSet<CachedAdEntry>> getAllEntries() {
        return getAllGroups();
    }

    @Override
    public Set<CachedAdEntry> findEntries(String key, boolean includeExpired) {
        return fetchGroup(key, includeExpired);
    }

    @Override
    public void storeLoader(String key, AdLoader loader) {
        // Goes through putLoader, so onCached also runs here.
        putLoader(key, loader);
    }

    @Override
    public AdLoader createLoader(String key, String id, int type) {
        // Looks a loader up through findLoader; no new loader is built here.
        return findLoader(key, id, type);
    }
}
