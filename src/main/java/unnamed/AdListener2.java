package unnamed;

/**
 * The ad-event listener every loader reports to. The names are those of its fullest user (AdSessionController);
 * a network's loader reports through these (onAdShown, not onShow/onAdShow/onAdShowed...).
 */
public interface AdListener2 {
    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(String error);

    void onSkippedVideo();

    /**
     * The optional events below do nothing by default, so a loader's listener overrides only what
     * it uses; the five above must be implemented.
     */
    default void onAdShown() {
    }

    default void onAdImpression() {
    }

    default void onAdRewarded() {
    }

    default void onAdVideoCompleted() {
    }

    default void onAdShowFailed(StateRecord info) {
    }

    /** The show (exposure) event under CompositeListener's name: a listener that takes it as onAdShown gets it so. */
    default void onStart() {
        onAdShown();
    }

    default void onPause() {
    }

    default void onResume() {
    }

    default void onDestroy() {
    }

    /** Tells the listener a load failed without a record (it reports its default error). */
    default void reportDefaultError() {
    }
}
