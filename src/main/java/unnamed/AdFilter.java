package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Drops ad sources from a position's chain before they load (AdPlatformBlocklist: platforms switched off in debug). */
public interface AdFilter {
    /**
     * True means the source is dropped before it loads.
     */
    boolean isBlocked(PositionConfigBean.PositionConfigItem item);
}
