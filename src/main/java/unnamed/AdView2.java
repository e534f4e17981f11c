package unnamed;

/**
 * A view that shows a loaded ad (AdViewFactory makes one per ad style); a network's loader may wrap it
 * (AdLoader's wrapCallback) before it is shown.
 */
public interface AdView2 {
}
