package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/**
 * A chain's list of candidate ads, built from its position config and ranked (implemented by AdListLoader, used by
 * AbstractAdChain as load/setup).
 */
public interface AdCache3 {

    /** Gets the ranked candidates (on a background thread; the answer comes back through onLoad). */
    interface LoadCallback {
        void onLoad(List list);

        /**
         * Defaults to onLoad, so an implementer overrides only onLoad and both names reach it.
         */
        default void onAdsLoaded(List list) {
            onLoad(list);
        }
    }

    List<AdCandidate> fillAds(List<AdCandidate> requests);

    void setPositionConfig(PositionConfigBean config);

    List<AdCandidate> sortAds(List<AdCandidate> ads, Comparator<AdCandidate> rule);

    void loadAds(LoadCallback callback);

    void setLogInfo(String tag, String logPrefix);

    List<AdCandidate> buildAdItems();

    List<AdCandidate> assignRanks(List<AdCandidate> ads);

    /**
     * load and setup only forward to loadAds and setLogInfo; override those, not these.
     */
    default void load(LoadCallback callback) {
        loadAds(callback);
    }

    default void setup(String tag, String logPrefix) {
        setLogInfo(tag, logPrefix);
    }
}
