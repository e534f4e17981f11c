/*
 * Each default method forwards to one abstract method with the same parameters, so an
 * implementation writes only the abstract set and every alias follows it. The aliases do not
 * always share their target's name: hasPendingLoaders returns what isCancelled returns, canLoad
 * returns what finishLoader returns, and clearLoaders runs start. What each alias does therefore
 * comes entirely from the implementation.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.List;

/**
 * How a chain schedules its loaders (implemented by AdLoadScheduler, used by AbstractAdChain). The chain calls the
 * same operations by other names; the defaults below carry those names (one to one, by signature).
 */
public interface AdLoadStrategy {

    boolean compareLoaders(AdLoader adLoader1, AdLoader adLoader2);

    boolean isCancelled();

    void beginLoad(AdLoader adLoader, boolean defaultAd);

    void onLoadDone(AdLoader adLoader, boolean defaultAd);

    void cancel();

    boolean finishLoader(AdLoader adLoader);

    void destroy();

    void start();

    void reset();

    void init(String tag, String logPrefix, String debugTag);

    void onLoadError(AdLoader adLoader, int errorCode);

    void setEntries(List<AdCandidate> entries);

    void setAdSlotName(String adSlotName);

    String describeLoader(AdLoader adLoader);

    default boolean hasHigherPriority(AdLoader loader, AdLoader other) {
        return compareLoaders(loader, other);
    }

    /**
     * The result is exactly that of isCancelled.
     */
    default boolean hasPendingLoaders() {
        return isCancelled();
    }

    default void markLoading(AdLoader loader, boolean defaultAd) {
        beginLoad(loader, defaultAd);
    }

    default void unmarkLoading(AdLoader loader, boolean defaultAd) {
        onLoadDone(loader, defaultAd);
    }

    default void cancelAll() {
        cancel();
    }

    /**
     * Returns whatever finishLoader returns for this loader.
     */
    default boolean canLoad(AdLoader loader) {
        return finishLoader(loader);
    }

    /**
     * Runs start, not a separate clearing step.
     */
    default void clearLoaders() {
        start();
    }

    default void configure(String tag, String logPrefix, String debugTag) {
        init(tag, logPrefix, debugTag);
    }

    /**
     * The error code is passed to onLoadError unchanged; any delay comes from that implementation.
     */
    default void scheduleWithDelay(AdLoader loader, int errorCode) {
        onLoadError(loader, errorCode);
    }

    default void setCandidates(List<AdCandidate> entries) {
        setEntries(entries);
    }

    default void setPositionId(String adSlotName) {
        setAdSlotName(adSlotName);
    }
}
