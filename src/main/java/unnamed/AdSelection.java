package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** A chain's current pick: the selected loader, the candidate being tried, and the runner-up. */
public class AdSelection {
    public AdLoader selected;
    public AdLoader candidate;
    /**
     * A separate field from selected; each one is set on its own.
     */
    public AdLoader selectedLoader;
    public AdLoader secondLoader;
}
