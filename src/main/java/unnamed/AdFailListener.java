package unnamed;

/** A show-time ad callback that also takes the failure reason. */
public interface AdFailListener {
    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();

    void onAdRewarded();

    /**
     * The failure arrives as a StateRecord rather than as text.
     */
    void onFailed(StateRecord error);
}
