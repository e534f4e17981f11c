package unnamed;

/** Events of one ad's life, from start to close ({@link NoOpAdListener} ignores them all). */
public interface AdEventListener {
    void onAdStarted();

    void onAdData(Object data);

    void onAdReady();

    void onAdPaused();

    void onAdResumed();

    void onAdError();

    void onAdClicked();

    void onAdClosed();

    /**
     * onAdFailed carries an error text; onAdError carries none.
     */
    void onAdFailed(String error);

    void onAdLoaded();

    void onSkippedVideo();
}
