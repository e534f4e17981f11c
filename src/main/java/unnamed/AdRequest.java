package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * One ad as the ad service (ComponentManager.getAdProvider()) hands it to the host's pages: made for one
 * {@link AdRequest2} and run by AdController2 on the position's AdSessionController. The abstract steps are the
 * controller's; the host calls them under its own names (start, show, attach...), which this class maps onto them.
 */
public abstract class AdRequest {
    /**
     * Final: the ad stays bound to one request for its whole life.
     */
    private final AdRequest2 request;
    private AdParams params;

    public AdRequest(AdRequest2 request) {
        this.request = request;
    }

    public AdRequest2 getRequest() {
        return request;
    }

    // ---- the controller's steps (AdController2) ----

    public abstract void destroy();

    public abstract void loadAd();

    public abstract void showAd();

    public abstract void pause();

    public abstract AdInfo4 getAdInfo();

    public abstract void resume(Activity activity);

    public abstract void stop();

    public abstract void prepare(Activity activity);

    public abstract void dispose();

    public abstract void load(Activity activity, AdRequest2 loadRequest);

    public abstract boolean isReady();

    /** The loader that holds the ad now (its id and price); null while none. */
    public AdLoader getEcpmInfo() {
        // Subclasses that track the loader holding the ad override this.
        return null;
    }

    // ---- the host's names ----

    public void setCallback(AdCallbackAdapter callback) {
        request.setCallback(callback);
    }

    /** Show-time events for a feed page (FeedAdManager): loaded (ready), visible, click, dismiss, error. */
    public void setCallback(AdListener listener) {
        // Installs an adapter on the request, replacing any callback set before.
        request.setCallback(new AdCallbackAdapter() {
            @Override
            public void onLoad() {
                // onLoad, not a show event, is what reports the ad ready.
                listener.onReady();
            }

            @Override
            public void onDisplay() {
                listener.onVisible();
            }

            @Override
            public void onAdClicked() {
                listener.onClick();
            }

            @Override
            public void onAdClosed() {
                listener.onDismiss();
            }

            @Override
            public void onAdFailed(String msg) {
                listener.onError(msg);
            }
        });
    }

    /** The parameters the ad was made from (its container is the ad's view). */
    public AdParams getParams() {
        return params;
    }

    public void setParams(AdParams params) {
        this.params = params;
    }

    public void start() {
        loadAd();
    }

    public void load() {
        loadAd();
    }

    /**
     * The host's no-arg prepare shows the ad. prepare(Activity) is a different controller step.
     */
    public void prepare() {
        showAd();
    }

    public void show(Activity activity) {
        // show(Activity) maps to prepare(activity), not to showAd.
        prepare(activity);
    }

    public void attach(Activity activity) {
        // attach maps to resume(activity).
        resume(activity);
    }

    public void prepareShow() {
        // prepareShow pauses the ad. These names do not match their steps, so follow the mapping,
        // not the name.
        pause();
    }

    public void pauseAd() {
        pause();
    }

    public void resume() {
        // resume(), resumeAd() and refresh() all call stop(), unlike resume(Activity).
        stop();
    }

    public void resumeAd() {
        stop();
    }

    public void refresh() {
        stop();
    }

    public void fallback() {
        // fallback disposes while release destroys; these are two distinct controller steps.
        dispose();
    }

    public void release() {
        destroy();
    }

    /** The request of the ad's current loader (its network); null while none. */
    public AdRequestBase getSource() {
        // Null until a loader holds the ad, and always null unless a subclass overrides
        // getEcpmInfo.
        AdLoader loader = getEcpmInfo();
        return loader == null ? null : loader.getSource();
    }
}
