package unnamed;

/** An {@link AdListener2} that also takes error records and the render/status events of the show. */
public interface AdListener4 extends AdListener2 {
    /** A load error with its record (CompositeListener takes it as {@link #onFailure}). */
    default void onAdError(StateRecord record) {
        onFailure(record);
    }

    /**
     * Passes the record's label to onAdFailed; a null record arrives as a null error.
     */
    default void onFailure(StateRecord record) {
        onAdFailed(record == null ? null : record.getLabel());
    }

    /** A record for the reports. */
    default void onReport(StateRecord record) {
    }

    default void onConfigure(AdConfig2 config) {
    }

    /** The reward of a reward video was granted. */
    default void onRewardGranted(AdConfig2 reward) {
        // A granted reward with its config ends in onAdRewarded and then in the no-argument
        // onRewardGranted; the config is dropped unless this is overridden.
        onAdRewarded();
    }

    default void onAdPrepared() {
    }

    default void onAdRenderFailed(StateRecord info) {
    }

    default void onAdStatusChanged(AdStatusInfo status) {
    }

    /** A bidding chain tells whether its bid group matched this user (AbstractBidAdapter). */
    default void onBidStatus(String slotId, boolean matched) {
    }

    /** A bidding chain had no bid result in time and goes on with the given fallback result. */
    default void onTimeout(String slotId, RegionLookup.LookupResult result) {
    }

    /** The show-time facade's names (AdControllerListener): the ad is on screen, its video ended, its reward granted. */
    @Override
    default void onAdShown() {
        // These overrides rename AdListener2's events: shown goes to onAdDismissed, video
        // completion to onVideoEnded, reward to onRewardGranted().
        onAdDismissed();
    }

    @Override
    default void onAdVideoCompleted() {
        onVideoEnded();
    }

    @Override
    default void onAdRewarded() {
        onRewardGranted();
    }

    default void onAdDismissed() {
    }

    default void onVideoEnded() {
    }

    default void onRewardGranted() {
    }

    default void onVideoStarted() {
    }

    default void onAdWarned(StateRecord record) {
    }

    default void onAdPrepared(AdConfig2 config) {
    }
}
