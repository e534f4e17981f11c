package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The waterfall of a position whose price is set by the bid server (its bid sources in the position's config). */
public class ServerBidChain extends PriorityChain {
    public PositionConfigBean positionConfig;

    public ServerBidChain(SettingsBundle bundle, PositionConfigBean positionConfig) {
        super(bundle);
        this.positionConfig = positionConfig;
    }

    /** The config the server's price request returned (AdPriceLoadTask), for this stage to load. */
    public void setPositionConfig(PositionConfigBean positionConfig) {
        this.positionConfig = positionConfig;
    }
}
