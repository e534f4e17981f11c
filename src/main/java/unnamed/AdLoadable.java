package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Runs its tasks once (loadAll) or for one loaded ad (loadAllWith). */
public interface AdLoadable {

    void loadAll();

    /**
     * Runs the tasks for the one loaded ad given.
     */
    void loadAllWith(AdLoader adLoader);
}
