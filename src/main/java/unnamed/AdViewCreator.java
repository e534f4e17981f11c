package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/** Makes the ad view of the style a host asked for (AdRequest2.getAdViewSource) in its container. */
public class AdViewCreator {
    private final Context context;
    private final ViewGroup container;
    /**
     * Fixed at construction, so a different style needs a new creator.
     */
    private final int style;

    public AdViewCreator(Context context, ViewGroup container, int style) {
        this.context = context;
        this.container = container;
        this.style = style;
    }

    public AdView2 create() {
        return AdViewFactory.createViewLogged(style, context, container, null);
    }
}
