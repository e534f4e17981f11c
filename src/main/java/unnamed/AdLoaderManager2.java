package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public interface AdLoaderManager2 extends AdSession {

    String unitIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    void removeLoader(String placementId, AdLoader adLoader);

    void clearLoaders(String placementId);

    void cacheLoader(String placementId, AdLoader adLoader);

    AdLoader[] getLoaders(String placementId, @Nullable String from, @Nullable String reason, @Nullable AdLoader desiredLoader, boolean includeInvalidLoaders);

    AdLoader getLoader(String placementId, @Nullable String from, @Nullable String reason);

    AdLoader loadAd(String placementId, @Nullable String from, @Nullable String reason, @Nullable AdLoader desiredLoader, boolean usePreloadedLoader, boolean preloadNext);

    AdLoader createLoader(String placementId, @Nullable String from, @Nullable String reason, boolean preloadOnly);

    boolean isLoaded(String placementId, @Nullable String from, @Nullable String reason);

    boolean hasLoader(String from, String reason);
}
