package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** One source of a list load: its config, the loader made for it, its place and rank, whether it was requested. */
public class AdCandidate {
    public PositionConfigBean.PositionConfigItem item;
    public AdLoader loader;
    public RegionLookup.LookupResult lookupResult;
    public Catalog.Metrics metrics;
    public int position;
    public int rank;
    /**
     * Final and atomic, so threads can share and flip it without a lock; it starts false.
     */
    public final AtomicBoolean requested = new AtomicBoolean(false);
}
