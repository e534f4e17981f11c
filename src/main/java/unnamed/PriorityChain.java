package unnamed;

/**
 * The plain waterfall (AdLoaderFactory2.buildAdChain): the position's sources load by priority and the best-priced
 * loaded one is shown. It is the first commit's waterfall chain, WaterfallAdController (瀑布流广告链); the other
 * strategies' chains build on it.
 */
public class PriorityChain extends WaterfallAdController {

    /**
     * Adds nothing: the waterfall behaviour is all in WaterfallAdController.
     */
    public PriorityChain(SettingsBundle bundle) {
        super(bundle);
    }
}
