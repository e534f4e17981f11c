package unnamed;

import android.view.ViewGroup;

/**
 * A view that shows a loaded ad (AdViewFactory makes one per ad style); a network's loader may wrap it
 * (AdLoader's wrapCallback) before it is shown.
 */
public interface AdView2 {
    /** The view's layout, which the show step puts in the slot's container (none: the view placed itself). */
    default <T extends ViewGroup> T getBannerContainer2() {
        // Null by default, which means the view has placed itself.
        return null;
    }

    /** Binds the loaded ad to the view (the self-render views draw its material and register its clicks). */
    default void setNativeDate(BaseAd<?> ad) {
    }
}
