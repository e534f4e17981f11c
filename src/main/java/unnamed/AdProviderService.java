package unnamed;

import android.app.Activity;

import com.syvetor.basis.componentprovider.ComponentManager;

import org.json.JSONObject;

/**
 * The ad service the host's pages reach through {@code ComponentManager.getAdProvider()}: each ad it makes is an
 * AdController2 over the position's AdSessionController (load through the position's chain, show the winner).
 */
public class AdProviderService implements ComponentManager.AdProvider {

    @Override
    public AdRequest createRewardAd(AdRequest2 request) {
        return new AdController2(request);
    }

    @Override
    public AdRequest createAd(AdParams params, AdCallbackAdapter callback) {
        // The callback is set only after the ad is made; createAdRequest alone leaves the request
        // without one.
        AdRequest ad = createAdRequest(params);
        ad.setCallback(callback);
        return ad;
    }

    @Override
    public AdRequest createAdRequest(AdParams params) {
        AdRequest2 request = new AdRequest2();
        request.setContext(params.getContext());
        request.setAdId(params.getUnitId());
        request.setContainer(params.getView());
        // The params are kept on the ad so the host can read back its view.
        AdRequest ad = new AdController2(request);
        ad.setParams(params);
        return ad;
    }

    @Override
    public AdRequest loadAd(AdParams params, AdCallbackAdapter callback) {
        // Same as createAd. Nothing is loaded here; the host starts the load itself.
        return createAd(params, callback);
    }

    @Override
    public AdRequest loadSizedAd(Activity activity, AdParams params, AdCallbackAdapter callback) {
        // Stores the activity on params before the ad is built from them.
        params.setActivity(activity);
        return createAd(params, callback);
    }

    /** Shows the ad in its own container on the given page. */
    @Override
    public void showAd(Activity activity, JSONObject json, AdRequest ad) {
        // json is not read. attach maps to the controller's resume(activity).
        ad.attach(activity);
    }

    @Override
    public boolean isEligibleAd(String adId) {
        // Eligible means only not blocked; the daily show count is not checked here.
        return !isBlocked(adId);
    }

    @Override
    public boolean isBlocked(String adPositionId) {
        return AdConfigManager2.getInstance().isBlocked(adPositionId);
    }

    @Override
    public int getAdShowCount(String adPositionId) {
        return TypeShowCounter.getInstance().getTodayShowCount(adPositionId);
    }
}
