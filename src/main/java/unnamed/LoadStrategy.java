package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** What a position does with a loader that has loaded (AdHandlerFactory: one handler per ad kind). */
public interface LoadStrategy {
    /**
     * adLoader has already loaded, so an implementation works with its result rather than starting
     * a load.
     */
    void load(SessionRecord record, AdLoader adLoader);
}
