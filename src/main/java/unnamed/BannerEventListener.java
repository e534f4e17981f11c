package unnamed;

/** Receives an interaction ad view's countdown (AbstractBannerView.dispatchEvent). */
public interface BannerEventListener {
    void updateCountdown(int countdown);
}
