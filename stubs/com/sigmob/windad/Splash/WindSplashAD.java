// Stand-in for the Sigmob SDK's splash ad com.sigmob.windad.Splash.WindSplashAD: loadAd answers on the main looper;
// show puts a plain view over the activity (or into a container) and reports the show; its click reports a click,
// its close button a skip and a close.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.SigmobStandIn;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

public class WindSplashAD {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;
    private boolean ready;
    private String bidToken;
    private View view;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * The answer comes on the next main-looper turn with no request sent, and the request's fetch
     * delay is ignored, so loading never times out as the real SDK's can.
     */
    public void loadAd(String bidToken) {
        this.bidToken = bidToken;
        String id = request.getPlacementId();
        WindAdError error = SigmobStandIn.check(id);
        SigmobStandIn.post(() -> {
            if (error != null) {
                listener.onSplashAdLoadFail(error, id);
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(id);
        });
    }

    public String getBidToken() {
        return bidToken;
    }

    public boolean isReady() {
        return ready;
    }

    private View createView() {
        String id = request.getPlacementId();
        ready = false;
        view = SigmobStandIn.plainView(WindAds.sharedAds().getContext(), "splash " + id,
                () -> listener.onSplashAdClick(id), () -> {
                    listener.onSplashAdSkip(id);
                    listener.onSplashAdClose(id);
                });
        return view;
    }

    public void show(Activity activity) {
        String id = request.getPlacementId();
        if (!ready || activity == null) {
            listener.onSplashAdShowError(new WindAdError(SigmobStandIn.ERROR_NOT_READY, "not ready"), id);
            return;
        }
        View v = createView();
        SigmobStandIn.showOver(activity, v);
        listener.onSplashAdShow(id);
    }

    public void show(ViewGroup container) {
        String id = request.getPlacementId();
        if (!ready || container == null) {
            listener.onSplashAdShowError(new WindAdError(SigmobStandIn.ERROR_NOT_READY, "not ready"), id);
            return;
        }
        View v = createView();
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onSplashAdShow(id);
    }

    public void destroy() {
        ready = false;
        if (view != null) {
            SigmobStandIn.remove(view);
        }
    }
}
