package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Server bidding together with client bidding. */
public class ServerBidBiddingChain extends ServerBidChain {

    public ServerBidBiddingChain(SettingsBundle bundle, PositionConfigBean positionConfig) {
        super(bundle, positionConfig);
        this.bidEnabled = true;
    }
}
