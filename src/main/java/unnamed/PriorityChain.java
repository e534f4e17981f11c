package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The plain waterfall (AdLoaderFactory2.buildAdChain): the position's sources load by priority and the best-priced
 * loaded one is shown. The other strategies' chains build on it.
 */
public class PriorityChain extends AdLoadManager {

    public PriorityChain(SettingsBundle bundle) {
        super(bundle);
    }

    /** Shows the best-priced loaded ad of the chain. */
    @Override
    public void show(Activity activity, int gravity) {
        AdLoader best = findBestLoader2();
        if (best != null) {
            best.show(activity, gravity);
        }
    }

    @Override
    public boolean canLoad() {
        return !isEmpty() && !isLoading() && !closed;
    }

    /** Puts {@code newOne} in the chain in place of {@code old}, keeping a record of the loader taken out. */
    @Override
    public void replaceLoader(AdLoader old, AdLoader newOne) {
        if (old != null && old != newOne) {
            saveLoaderRecord(configKey, old);
            discardLoader(old);
        }
        if (newOne != null) {
            promoteLoader(newOne);
        }
    }
}
