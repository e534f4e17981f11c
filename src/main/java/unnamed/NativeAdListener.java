package unnamed;

/**
 * Binds a native ad's pictures into an ad view (BaseNativeAdView calls bindAd). Its implementers name the step
 * bind (InteractionAdView2), onResult (ImageUrlCallback) or onResultReady (BannerImageHolder).
 */
public interface NativeAdListener {
    void setScale(float scale);

    /**
     * Each default forwards to the next name, so overriding any one of them catches bindAd;
     * overriding an earlier one cuts off the later ones.
     */
    default void bindAd(BaseAd<?> ad) {
        bind(ad);
    }

    default void bind(BaseAd<?> ad) {
        onResult(ad);
    }

    default void onResult(BaseAd<?> ad) {
        onResultReady(ad);
    }

    default void onResultReady(BaseAd<?> ad) {
    }
}
