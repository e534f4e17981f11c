package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The waterfall in the order the auto strategy gave the position (its strategy id and type in the config). */
public class AutoStrategyChain extends PriorityChain {
    /**
     * Keeps the position's strategy id and type with the waterfall order.
     */
    public final PositionConfigBean positionConfig;

    public AutoStrategyChain(SettingsBundle bundle, PositionConfigBean positionConfig) {
        super(bundle);
        this.positionConfig = positionConfig;
    }
}
