package unnamed;

/**
 * Receives an interaction ad view's countdown (AbstractBannerView.setTimedValue calls updateCountdown); the views'
 * own updaters name the step onCountdownTick, onTick or setCountdownValue.
 */
public interface BannerEventListener {
    /**
     * Each default passes the value to the next one, so an implementation may override any single
     * step. The chain ends in a no-op.
     */
    default void updateCountdown(int countdown) {
        onCountdownTick(countdown);
    }

    default void onCountdownTick(int countdown) {
        onTick(countdown);
    }

    default void onTick(int countdown) {
        setCountdownValue(countdown);
    }

    default void setCountdownValue(int countdown) {
    }
}
