package unnamed;

/** A chain node that holds no loaders of its own: AdPositionManager.computeChainPrice gives it no price (-1). */
public abstract class AdEmptyNode extends AdLoaderChain {

    /**
     * Passes the settings straight to AdLoaderChain; the node adds no state.
     */
    public AdEmptyNode(SettingsBundle settings) {
        super(settings);
    }
}
