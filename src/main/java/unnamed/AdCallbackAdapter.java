package unnamed;

/**
 * The host's callback for one ad of the ad service (ComponentManager.getAdProvider()). The ad layer fires the
 * events under the names AdControllerListener calls (onLoaded, onFailed, onImpression...); each hands the event on to
 * the names the host pages override (ComponentLauncher: onLoad/onDisplay/onMessage..., AdLoadManager2:
 * onAdLoaded/onAdFailed/onAdClicked..., RewardVideoController: onFailed()). Every event does nothing unless overridden.
 */
public class AdCallbackAdapter {

    // ---- fired by the ad layer (AdControllerListener) ----

    public void onLoaded() {
        // Both host names fire, onLoad first, so a subclass overriding both hears two calls per
        // load.
        onLoad();
        onAdLoaded();
    }

    /**
     * Three host names hear a failure in order: onMessage and onAdFailed with the text, then
     * onFailed() without it.
     */
    public void onFailed(String msg) {
        onMessage(msg);
        onAdFailed(msg);
        onFailed();
    }

    public void onError(KeyValueHolder holder) {
        onAdError(holder);
    }

    public void onImpression() {
        onDisplay();
    }

    public void onClick() {
        onAdClicked();
    }

    public void onClose() {
        onAdClosed();
    }

    /**
     * onReady, onDismissed and onVideoStart have no host name behind them; they do nothing unless
     * overridden.
     */
    public void onReady() {
    }

    /** The ad is on screen (AdControllerListener counts the show then). */
    public void onDismissed() {
    }

    public void onVideoStart() {
    }

    /**
     * The video's end counts as completion first and then as the reward grant.
     */
    public void onVideoEnd() {
        onAdCompleted();
        onReward();
    }

    /**
     * A skip fires onSkip, then onAdFinished.
     */
    public void onSkipVideo() {
        onSkip();
        onAdFinished();
    }

    // ---- the host's names ----

    public void onLoad() {
    }

    public void onDisplay() {
    }

    public void onMessage(String msg) {
    }

    public void onPause() {
    }

    public void onSkip() {
    }

    public void onReward() {
    }

    public void onSuccess(String s) {
    }

    public void onFailed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
    }

    public void onAdError(KeyValueHolder holder) {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }

    public void onAdCompleted() {
    }

    public void onAdFinished() {
    }
}
