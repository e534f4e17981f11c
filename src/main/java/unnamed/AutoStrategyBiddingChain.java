package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The auto-strategy waterfall with client bidding. */
public class AutoStrategyBiddingChain extends AutoStrategyChain {

    public AutoStrategyBiddingChain(SettingsBundle bundle, PositionConfigBean positionConfig) {
        super(bundle, positionConfig);
        // Client bidding on is the only difference from the plain auto-strategy chain.
        this.bidEnabled = true;
    }
}
