package unnamed;

/** The waterfall with client bidding: the bidding sources load together and the best price wins. */
public class BiddingPriorityChain extends PriorityChain {

    public BiddingPriorityChain(SettingsBundle bundle) {
        super(bundle);
        // The one difference from PriorityChain: client bidding is switched on.
        this.bidEnabled = true;
    }
}
